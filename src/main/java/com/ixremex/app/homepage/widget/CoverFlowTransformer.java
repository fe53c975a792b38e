/*
 * Implements ViewPager.PageTransformer so each page's rotation, scale and horizontal offset follow
 * its position relative to the current page: 0 is centred, -1 is one page to the left and 1 is one
 * page to the right. Each effect is applied only when its factor is non-zero, so a zero factor
 * leaves that view property untouched.
 */
package com.ixremex.app.homepage.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <p>
 * CoverFlow 变换实现了ViewPagers.PageTransformer接口
 * 它被CoverFlow.Builder类的使用
 */
public class CoverFlowTransformer implements ViewPager.PageTransformer {
    public float scaleFactor = 0.f;
    private float translationFactor = 0.f;
    private float translationLimit = 0.f;
    private float reserved = 0.f;
    private float rotationFactor = 0.f;


    public CoverFlowTransformer(float scaleFactor, float translationFactor, float translationLimit, float rotationFactor) {
        this.scaleFactor = scaleFactor;
        this.translationFactor = translationFactor;
        this.translationLimit = translationLimit;
        this.rotationFactor = rotationFactor;
    }


    /**
     * 函数来改变页WMTL实际转换效果.每一帧页动画由ViewPager触发系统.
     * @param view 页面必定会被改变
     * @param position 其中，明确的数界-1，1页数(N-1),
     *                 - 1表示该页是但是当前设置了页，1前一页，最后一页
     *                 如果有东西要变化0页的位置
     */
    @Override
    public void transformPage(View view, float position) {
        //RotationY
        if (rotationFactor != 0) {
            // Rotation grows with distance but its magnitude is capped at rotationFactor, and its
            // sign flips for left-hand pages. For example, factor 30 at position 0.5 gives -15,
            // while at position -2 it gives -30, flipped to +30.
            float factor = - Math.min(rotationFactor, Math.abs(rotationFactor * position));
            if (position < 0.0f) {
                factor = -factor;
            }
            view.setRotationY(factor);
        }

        //Scale
        if (scaleFactor != 0) {
            // Scale falls linearly with distance and is clamped to the range 0.2..1.0. For
            // example, factor 0.3 gives 0.7 at position 1, while at position 4 it gives -0.2,
            // which clamps to 0.2.
            final float s = clamp(1.0f - Math.abs(scaleFactor * position), 0.2f, 1.0f);
            view.setScaleX(s);
            view.setScaleY(s);
        }

        //Shift
        if (translationFactor != 0) {
            float tf = position * translationFactor;
            if (translationLimit != 0f) {
                // The extra offset grows with distance up to 50, is negated for position 0 or
                // less, and pushes side pages further outward. For example, limit 20 at position
                // -1.5 gives 30, so -30 is added to tf.
                float limit =  clamp(Math.abs(translationLimit * position), 0f, 50f);
                if (!(position > 0.f)) {
                    limit = -limit;
                }
                tf += limit;
            }
            view.setTranslationX(tf);
        }
    }

    /**
     * Returns value which is greater than or equal to lower and less than or equal to upper
     * @param value
     * @param min
     * @param max
     * @return
     */
    private static float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

}
