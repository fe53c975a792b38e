/*
 * Describes one highlighted area: the target view, the shape cut out for it, an outward offset and
 * the indicator images drawn around it. getHoleRect and getRadius read the view's size and
 * position live on every call, so their results follow the view as it is now. The nested Indicator
 * decodes its drawable once when it is built and carries the placement flags and offsets that
 * GuideView uses. It frees its bitmap in recycleBitmap.
 */
package com.ixremex.app.newbieguide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.View;

import com.ixremex.app.HfaxApplication;

import java.io.Serializable;

public class HoleBean implements Serializable {

    private static final long serialVersionUID = -3138142875959560866L;
    /**
     * Shape codes that GuideView.onDraw switches on; any other value draws no hole.
     */
    public final static int TYPE_CIRCLE = 0;
    public final static int TYPE_RECTANGLE = 1;
    public final static int TYPE_OVAL = 2;
    private View mHole;
    private int mType;
    private boolean onlyTopBottom;
    private Indicator[] indicators;
    /**
     * Pixels added on each side of the view's bounds; this value also enlarges the circle radius.
     */
    private int addOffset = 0;

    public HoleBean(View view, int type, Indicator... indicators) {
        mHole = view;
        mType = type;
        this.indicators = indicators;
    }

    public HoleBean setAddOffset(int addOffset) {
        this.addOffset = addOffset;
        return this;
    }

    public int getRadius() {
        // Half the smaller of width and height after adding the offset on both sides, rounded down
        // by integer division. Example: a 120x80 view with offset 20 gives min(160,120)/2 = 60. A
        // null view gives 0.
        return mHole != null ? Math.min(mHole.getWidth() + addOffset * 2, mHole.getHeight() + addOffset * 2) / 2 : 0;
    }

    public void setOnlyTopBottom(boolean onlyTopBottom) {
        this.onlyTopBottom = onlyTopBottom;
    }

    /**
     * 获取当前引导的矩形控件
     *
     * @return RectF
     */
    public RectF getHoleRect() {
        // A new RectF is built on each call, so GuideView.onDraw can offset it without changing
        // later results.
        RectF rect = new RectF();
        if (mHole != null) {
            int[] baseLocation = new int[2];
            mHole.getLocationOnScreen(baseLocation);
            // Example: a view at screen (40,200), sized 300x100, with offset 10 gives
            // (30,190,350,310); with onlyTopBottom it becomes (40,190,340,310).
            rect.left = baseLocation[0] - addOffset;
            rect.top = baseLocation[1] - addOffset;
            rect.right = baseLocation[0] + mHole.getWidth() + addOffset;
            rect.bottom = baseLocation[1] + mHole.getHeight() + addOffset;
            if (onlyTopBottom) {
                rect.left = baseLocation[0];
                rect.right = baseLocation[0] + mHole.getWidth();
            }
        }
        return rect;
    }

    public void recycleIndicators() {
        if (indicators != null && indicators.length > 0) {
            for (Indicator indicator : indicators) {
                indicator.recycleBitmap();
            }
        }
    }

    public int getType() {
        return mType;
    }

    public Indicator[] getIndicators() {
        return indicators;
    }

    public static class Indicator implements Serializable {
        private static final long serialVersionUID = 8590974433475555631L;

        /**
         * Each constant is a single distinct bit, so they can be combined with |, and
         * matchesLocation tests one at a time.
         */
        public static final int LOCATION_TOP = 1 << 4;
        public static final int LOCATION_LEFT = 1 << 0;
        public static final int LOCATION_RIGHT = 1 << 8;
        public static final int LOCATION_BOTTOM = 1 << 12;
        public static final int LOCATION_CENTER = 1 << 16;
        public static final int LOCATION_PARENT_CENTER = 1 << 20;

        private Bitmap bitmap;
        public int resId;
        public int location;
        public int offsetX;
        public int offsetY;
        public boolean clickable = false;

        public Indicator(int resId, int location, int offsetX, int offsetY) {
            this.resId = resId;
            this.location = location;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            // A resId of 0 or a failed decode leaves bitmap null, and GuideView skips indicators
            // that have no bitmap.
            if (resId != 0) {
                try {
                    bitmap = BitmapFactory.decodeResource(HfaxApplication.getContext().getResources(), resId);
                } catch (Exception ignored) {
                }
            }
        }

        public Indicator setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void recycleBitmap() {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        public static boolean matchesLocation(int flag, int location) {
            // Each flag has one bit set, so the AND is either 0 or the flag itself.
            return (flag & location) > 0;
        }
    }
}
