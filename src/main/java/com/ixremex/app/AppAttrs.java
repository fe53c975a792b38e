package com.ixremex.app;

/**
 * 描述：自定义控件的属性数组
 * <p>
 * The arrays are the ones aapt builds from the declare-styleable entries in res/values, so the
 * attribute ids and their order come from R. The views read them by index; the index order is
 * the attribute id order that aapt gives.
 */
public final class AppAttrs {

    public static final class Styleable {
        /**
         * 0 width part, 1 height part of the width:height ratio (float).
         */
        public static final int[] AutoImageView = R.styleable.AutoImageView;
        /**
         * 0 shadow colour, 1 arrow width (dimension), 2 stroke width (float), 3 corner radius
         * (float), 4 arrow height (dimension).
         */
        public static final int[] BubbleRelativeLayout = R.styleable.BubbleRelativeLayout;
        /**
         * 0 text size when empty (integer, sp), 1 text size with text (integer, sp), 2 show the
         * clear icon (boolean).
         */
        public static final int[] ClearEditText = R.styleable.ClearEditText;
    }
}
