/*
 * An image view for chat message pictures that adds only the three standard view constructors, so
 * it draws exactly as its parent class does.
 */
package com.selrevo.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.selrevo.expert.custom.CustomRoundAngleImageView;

/**
 * 聊天消息里的图片：圆角显示。
 */
public class ChatImageView extends CustomRoundAngleImageView {

    public ChatImageView(Context context) {
        super(context);
    }

    public ChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
