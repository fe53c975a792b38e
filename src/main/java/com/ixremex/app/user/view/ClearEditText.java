/*
 * Adds a clear button to a text input field and switches the text size depending on whether the
 * field is empty. The constructors read layout attributes in applyStyledAttributes, which
 * registers a text watcher and sets the starting icon state. The watcher changes the size on every
 * edit and calls updateClearIcon, which shows the right-hand icon only when there is text.
 * onTouchEvent clears the text when a touch is released near the right edge.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ixremex.app.AppAttrs;
import com.ixremex.app.R;

/**
 * description：自定义带删除按钮的输入框
 * 当输入框中有内容的时候才显示删除按钮，并根据是否有内容切换字体大小
 */
public class ClearEditText extends EditText {

    /**
     * clearIcon is null when the layout turns the button off, and onTouchEvent then skips its
     * clear-on-tap handling.
     */
    private Drawable clearIcon, clearIconAlt;
    private Context context;

    public ClearEditText(Context context) {
        super(context);
        this.context = context;
        applyStyledAttributes(null, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyStyledAttributes(attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Unlike the other two constructors, this one reads attributes only when a non-null
        // context was passed.
        if (this.context != null)
            applyStyledAttributes(attrs, defStyle);
    }

    /**
     * 获取从layout文件里设置的属性
     */
    private void applyStyledAttributes(AttributeSet attrs, int defStyle) {
        // Indices 0, 1 and 2 of the styleable hold the empty size, the filled size and the
        // show-button flag. attrs is null when the single-argument constructor is used, so every
        // value falls back to its default.
        TypedArray array = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.ClearEditText);
        // 是否显示删除按钮，省略时默认为true
        final boolean showClearIcon = array.getBoolean(2, true);
        // 输入框为空时的字体大小
        final float emptyTextSize = array.getInteger(0, 14);
        // 输入文字后的字体大小
        final float filledTextSize = array.getInteger(1, 18);

        clearIconAlt = context.getResources().getDrawable(R.drawable.icon_edittext_del);
        clearIcon = showClearIcon ? context.getResources().getDrawable(R.drawable.icon_edittext_del) : null;

        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field always resets to emptyTextSize. Otherwise the size is set only
                // when getTextSize() differs from filledTextSize, so most keystrokes do not reset
                // it.
                if (s.length() == 0)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, emptyTextSize);
                else if (getTextSize() != filledTextSize)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, filledTextSize);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit so the icon follows the text, for example when it is
                // typed, pasted or cleared by setText("").
                if (showClearIcon)
                    updateClearIcon();
            }
        });

        // Sets the starting icon state for text already present before any edit occurs.
        if (showClearIcon)
            updateClearIcon();

        array.recycle();
    }

    /**
     * 更新删除按钮状态
     */
    private void updateClearIcon() {
        // With no text the compound drawables are removed, so no clear icon shows; the padding is
        // 5 in both branches.
        if (length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setCompoundDrawablePadding(5);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
            setCompoundDrawablePadding(5);
        }
    }

    /**
     * 处理删除按钮的点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release (ACTION_UP) counts as a clear tap when its screen coordinates fall in the
        // rightmost 50 px of the view's global visible rectangle. For example, right = 700 gives a
        // strip from 650 to 700. This test does not check whether the icon is showing. The event
        // is still passed to super, so focus and cursor handling keep working.
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                Rect rect = new Rect();
                getGlobalVisibleRect(rect);
                rect.left = rect.right - 50;

                if (rect.contains(x, y))
                    setText("");
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

}
