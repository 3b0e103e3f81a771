// Stand-in for the rich text editor library (renamed, not served): the post body editor, a plain
// EditText as the app uses it (getText, setText).
package com.elririx.richeditor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RichEditText extends AppCompatEditText {

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
