/*
 * Reads the targetId and title query parameters from the data URI that started it, then shows a
 * fixed text in a MarqueeText from the lable_text layout; it needs a non-null data URI.
 */
package com.selrevo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.selrevo.shoppingMall.custom.MarqueeText;

public class BActivitiy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        String targetId = data.getQueryParameter("targetId");
        String title = data.getQueryParameter("title");
        setContentView(R.layout.lable_text);
        MarqueeText viewById = (MarqueeText) findViewById(R.id.labeltext);
        viewById.setText("BBB推送推送");
    }
}
