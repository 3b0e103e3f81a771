/*
 * An EditText that keeps its body as HTML. setHtml parses HTML with loadImage as the image getter,
 * getHtml turns the text back into HTML, and each edit passes the current HTML to the
 * OnTextChangeListener. Images, whether they come from HTML or from insertImage, are ImageSpans
 * over a LevelListDrawable. It shows a grey box until Glide delivers the bitmap, then the bitmap
 * scaled to the view's inner width.
 */
package com.selrevo.RichText.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图文编辑器：正文以 HTML 读写（getHtml / setHtml），图片以 &lt;img src&gt; 插在光标处，加载完成后按控件宽度显示。
 */
public class RichEditor extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private OnTextChangeListener onTextChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    // Runs after every change, including the setText that loadImage does when a
                    // picture arrives, so the listener also hears of finished image loads.
                    onTextChangeListener.onTextChange(getHtml());
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    public void setEditorFontSize(int sizeSp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setEditorFontColor(int color) {
        setTextColor(color);
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    /**
     * 正文的 HTML，没有内容时为空串
     */
    public String getHtml() {
        Editable text = getText();
        // Empty text gives an empty string rather than Html.toHtml's output.
        return text == null || text.length() == 0 ? "" : Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    public void setHtml(String html) {
        // Every img tag asks loadImage for its drawable; null HTML clears the editor.
        setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, this::loadImage, null));
    }

    /**
     * 在光标处插入图片
     */
    public void insertImage(String url, String alt) {
        // One object replacement character carries the ImageSpan, and the span's source is the
        // URL, which Html.toHtml writes back as the img src.
        SpannableStringBuilder image = new SpannableStringBuilder("\uFFFC");
        image.setSpan(new ImageSpan(loadImage(url), url), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable text = getText();
        // getSelectionStart is -1 when there is no cursor, which makes the image go in at the
        // start.
        int start = Math.max(getSelectionStart(), 0);
        text.insert(start, image);
        setSelection(start + 1);
    }

    /**
     * 先以灰色占位，Glide 取到图片后换上并按控件宽度缩放
     */
    private Drawable loadImage(String url) {
        // Level 0 holds the placeholder and level 1 the bitmap once it is loaded; the drawable is
        // returned at once so the span has something to draw.
        LevelListDrawable drawable = new LevelListDrawable();
        ColorDrawable placeholder = new ColorDrawable(0xFFEEEEEE);
        // Before layout the width is 0, so at least 200 pixels are used; the placeholder is half
        // as high, e.g. width 600 gives 600 by 300.
        int width = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 200);
        drawable.addLevel(0, 0, placeholder);
        drawable.setBounds(0, 0, width, width / 2);
        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int w = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 200);
                drawable.addLevel(1, 1, new BitmapDrawable(getResources(), resource));
                drawable.setLevel(1);
                // Keeps the bitmap's aspect ratio at the inner width, e.g. a 1000x500 bitmap in
                // 600 pixels gives 600x300; the max with 1 avoids dividing by zero.
                drawable.setBounds(0, 0, w, w * resource.getHeight() / Math.max(resource.getWidth(), 1));
                int selection = getSelectionStart();
                // Setting the same text lays it out again so the span takes the new bounds; this
                // moves the cursor, so the old position is restored, clamped to the text length.
                setText(getText());
                setSelection(Math.max(0, Math.min(selection, getText().length())));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}
