/*
 * Configures a ViewPager with a coverflow-style page transform. A Builder collects a pager plus
 * scale, translation, translation limit and rotation values, and build() hands itself to the
 * constructor. The constructor copies those values and installs a CoverFlowTransformer on the
 * pager. Any builder value left unset stays 0, and the transformer then skips that effect.
 */
package com.ixremex.app.homepage.widget;

import android.support.v4.view.ViewPager;

public class CoverFlow {
    private final ViewPager viewPager;
    private final float scale;
    private final float translation;
    private final float translationLimit;
    private final float rotation;

    /**
     * Throws IllegalArgumentException on a null builder. With a null pager the values are still
     * stored, but no transformer is installed.
     */
    public CoverFlow(Builder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("A non-null CoverFlow.Builde must be provided");
        }

        viewPager = builder.viewPager;
        scale = builder.scale;
        translation = builder.translation;
        translationLimit = builder.translationLimit;
        rotation = builder.rotation;

        if (viewPager != null) {
            // The false argument keeps ViewPager's normal drawing order for pages. The transformer
            // receives the copied primitive values, so later changes to the builder do not reach
            // it.
            viewPager.setPageTransformer(
                    false,
                    new CoverFlowTransformer(scale, translation, translationLimit, rotation));
        }
    }

    /**
     * A builder for CoverFlow objects.
     */
    public static class Builder {
        /**
         * Each field keeps its default of null or 0 until its setter is called. Every setter
         * returns this so calls can be chained.
         */
        private ViewPager viewPager;
        private float scale;
        private float translation;
        private float translationLimit;
        private float rotation;

        /**
         * 附加  CoverFlow 效果到 ViewPager
         *
         * @param viewPager
         * @return
         */
        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        /**
         * 从侧面Item剥去父Item的大小值
         *
         * @param scale 大小(1.0)
         * @return
         */
        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        /**
         * 侧Item的横幅
         *
         * @param translation 侧Page的线性因子(0.0 - 2.0)
         * @return
         */
        public Builder setTranslation(float translation) {
            this.translation = translation;
            return this;
        }

        /**
         * 定义最大历史上的侧Item的最大转换
         *
         * @param translationLimit 最大偏移导致的转换(0.0 - 50.0)
         * @return
         */
        public Builder setTranslationLimit(float translationLimit) {
            this.translationLimit = translationLimit;
            return this;
        }

        /**
         * 侧Item的旋转
         *
         * @param rotation 侧Page的旋转值
         * @return
         */
        public Builder setRotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * 构造一个CoverFlow对象.
         *
         * @return CoverFlow
         */
        public CoverFlow build() {
            return new CoverFlow(this);
        }
    }


}
