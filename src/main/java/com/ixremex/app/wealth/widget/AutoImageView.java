/*
 * Sizes an ImageView so its height is a fixed multiple of the width it is given. The ratio comes
 * from the two float attributes read in the constructors, or from the drawable's own minimum
 * height and width when both stay at 1.0.
 */
package com.ixremex.app.wealth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixremex.app.AppAttrs;

/**
 * 设置指定宽高比例图片控件
 */
public class AutoImageView extends ImageView {

    /**
     * Width and height parts of the ratio; 1.0 for both means no ratio was configured.
     */
    private float widthRatio = 1.0f;
    private float heightRatio = 1.0f;

    /**
     * This constructor reads no attributes, so both ratio parts stay at 1.0 and the drawable's
     * proportions decide.
     */
    public AutoImageView(Context context) {
        super(context);
    }

    public AutoImageView(Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the styleable is read as widthRatio and index 1 as heightRatio, each
        // defaulting to 1.0.
        TypedArray arr = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.AutoImageView);
        widthRatio = arr.getFloat(0, 1.0f);
        heightRatio = arr.getFloat(1, 1.0f);
        arr.recycle();
    }

    public AutoImageView(Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.AutoImageView);
        widthRatio = arr.getFloat(0, 1.0f);
        heightRatio = arr.getFloat(1, 1.0f);
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // Without a drawable, or with no usable ratio, the view measures like a plain ImageView.
        if (d != null && (d.getMinimumWidth() > 0 || heightRatio != 1.0f || widthRatio != 1.0f)) {
            // Height follows the width, using the configured ratio or else the drawable's own
            int width = d.getMinimumWidth();
            // Example: a drawable with a minimum size of 200 by 100 gives 0.5.
            float ratio = (float) d.getMinimumHeight() / (float) width;

            if (heightRatio != 1.0f || widthRatio != 1.0f) {
                // A configured ratio wins over the drawable: widthRatio 16 and heightRatio 9 give
                // 0.5625, so a 320 px width spec yields a height of 180 px.
                ratio = heightRatio / widthRatio;
            }

            // Only the height spec is replaced. The width spec passes through unchanged, and the
            // new height is marked EXACTLY so the superclass uses it as given.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (ratio * MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
