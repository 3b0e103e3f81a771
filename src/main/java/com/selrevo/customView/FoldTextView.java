/*
 * Shows long text cut to three lines with a trailing ellipsis. Each click toggles between the full
 * text and the cut text, and expanded records which of the two is showing.
 */
package com.selrevo.customView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可折叠的长文本：默认最多显示3行，超出部分以省略号结尾；点击在展开全文和折叠之间切换。
 */
public class FoldTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int FOLD_LINES = 3;

    private boolean expanded;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(FOLD_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE removes the line limit; the ellipsis set in the constructor takes
        // effect again once the limit returns to three.
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLD_LINES);
    }
}
