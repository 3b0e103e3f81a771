/*
 * Screen that inflates the QR code test layout and binds its image view through ButterKnife;
 * nothing is drawn into the view here.
 */
package com.selrevo.qrCode;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;

public class QrCodeTestActivity extends BaseActivity {


    @BindView(R.id.qrImg)
    ImageView qrImg;

    @Override
    public int getLayoutId() {
        return R.layout.qrcode_test_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, where the base class is expected to set the content
        // view from getLayoutId, so the qrImg lookup finds it.
        ButterKnife.bind(this);
    }
}
