/*
 * Draws the dimmed mask with cut-out holes and indicator images for one guide step, and reports
 * taps on clickable indicators. setDate must run before the first draw: it unions all hole
 * rectangles into holeRect, allocates a bitmap of that size filled with the mask color and works
 * out strokeWidth. onDraw clears each hole's shape from that bitmap and draws the bitmap at
 * holeRect's position. It covers the rest of the screen by stroking a very wide rectangle around
 * holeRect, then places the indicator images and records the clickable ones. onTouchEvent
 * hit-tests those recorded rectangles on ACTION_UP.
 */
package com.ixremex.app.newbieguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends RelativeLayout {

    /**
     * Rectangles of indicators marked clickable, in this view's coordinates; onDraw fills the list
     * and isClickableHit reads it.
     */
    private List<RectF> clickableRects = new ArrayList<>();
    /**
     * The 0xcc alpha gives a partly see-through black, used both for the bitmap fill and for the
     * stroke around it.
     */
    private int maskColor = 0xcc000000;
    private List<HoleBean> holes;
    private Bitmap bitmap;
    private Paint paint;
    private PorterDuffXfermode clearXfermode;
    /**
     * Union of all hole rectangles in screen pixels; the mask bitmap covers exactly this area.
     */
    private RectF holeRect;
    private Canvas bitmapCanvas;
    private float strokeWidth;//遮罩边宽

    private OnClickableListener clickListener;

    public GuideView(Context context) {
        super(context);
        init();
    }

    private void init() {
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);//设置透明色的混合
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(maskColor);
        holeRect = new RectF();
        // Being clickable makes the inherited onTouchEvent consume touches, so taps do not reach
        // the views under the overlay.
        setClickable(true);
        setWillNotDraw(false);//加了这一句才会回调onDraw
    }

    public void setOnClickableLisener(OnClickableListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDate(List<HoleBean> holes) {
        this.holes = holes;

        // With null or empty holes the union stays empty, so the size check below fails and the
        // method throws.
        if (this.holes != null && !this.holes.isEmpty()) {

            for (HoleBean holeBean : this.holes) {
                holeRect.union(holeBean.getHoleRect());//合并各个引导控件的矩形，得到包含所有控件的矩形
            }
        }

        // strokeWidth is the largest gap between holeRect and a screen edge. Because expandRect
        // centers the stroke, its inner edge meets holeRect and its outer edge reaches at least
        // that far out. Example: screen 1080x1920 and holeRect (100,300,500,400) give gaps 100,
        // 300, 580 and 1520, so strokeWidth is 1520.
        strokeWidth = Math.max(Math.max(holeRect.left, holeRect.top), Math.max(ScreenUtils.getScreenWidth(getContext()) - holeRect.right, ScreenUtils.getScreenHeight(getContext()) - holeRect.bottom));

        // The union has no area when the hole views are zero-sized. In that case a 10x10 bitmap is
        // still assigned, and the exception is caught by GuideBuilder.show. The bitmap size is the
        // float width and height truncated to int.
        if (holeRect.width() > 0 && holeRect.height() > 0) {
            //创建与目标控件大小相同的bitmap
            bitmap = Bitmap.createBitmap((int) holeRect.width(), (int) holeRect.height(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);//创建画布
            bitmapCanvas.drawColor(maskColor);//用有色矩形填充整个画布
        } else {
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            throw new UnsupportedOperationException("需要高亮的view尚未加载完，请调整适当的时机或者延迟");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //在bitmap上绘制
        if (holes != null && holes.size() > 0) {
            //首先设置PorterDuffXfermode，然后在bitmap上绘制透明色的形状，形状就变成了透明色
            //最后再把bitmap绘制到主画布
            paint.setXfermode(clearXfermode);
            paint.setStyle(Paint.Style.FILL);
            for (HoleBean value : holes) {
                RectF rectF = value.getHoleRect();
                //把控件在屏幕上的矩形转换成在bitmap上的相对位置，
                // 方便我们绘制在bitmap的中的控件。
                rectF.offset(-holeRect.left, -holeRect.top);
                switch (value.getType()) {
                    case HoleBean.TYPE_CIRCLE:
                        // The circle is centered on the hole rectangle, and its radius is half the
                        // shorter side including the offset.
                        bitmapCanvas.drawCircle(rectF.centerX(), rectF.centerY(), value.getRadius(), paint);
                        break;
                    case HoleBean.TYPE_RECTANGLE:
                        bitmapCanvas.drawRect(rectF, paint);
                        break;
                    case HoleBean.TYPE_OVAL:
                        bitmapCanvas.drawOval(rectF, paint);
                        break;
                    // An unknown type cuts nothing, so that view stays under the mask.
                    default:
                        break;
                }
            }
            // Drawing with a null paint keeps the bitmap's own alpha, so the cleared pixels show
            // the app underneath.
            canvas.drawBitmap(bitmap, holeRect.left, holeRect.top, null);//在屏幕指定位置绘制一张bitmap
            // Removing the CLEAR mode before the stroke is required; otherwise the border would
            // clear pixels instead of painting the mask color.
            paint.setXfermode(null);//取消图层混合规则
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);//设置边界宽
            canvas.drawRect(expandRect(holeRect), paint);//绘制边界

            for (HoleBean holeBean : holes) {

                HoleBean.Indicator[] indicators = holeBean.getIndicators();
                if (indicators != null && indicators.length > 0) {
                    for (HoleBean.Indicator indicator : indicators) {
                        if (indicator.getBitmap() != null) {
                            Bitmap bitmap = indicator.getBitmap();
                            int tipWidth = (int) (bitmap.getWidth() / 3 * 3.0f);
                            int tipHeight = (int) (bitmap.getHeight() / 3 * 3.0f);
                            float drawX = 0;
                            float drawY = 0;

                            // PARENT_CENTER overrides every other flag and centers the image in
                            // this view, ignoring where the hole is.
                            if (HoleBean.Indicator.matchesLocation(HoleBean.Indicator.LOCATION_PARENT_CENTER, indicator.location)) {
                                drawX = getWidth() / 2 - tipWidth / 2;
                                drawY = getHeight() / 2 - tipHeight / 2;
                            } else {
                                // CENTER sets both axes to the hole's center. TOP or BOTTOM then
                                // replaces the vertical position and LEFT or RIGHT the horizontal
                                // one, so combined flags put the image beside a side or a corner.
                                // Example: TOP|CENTER centers the image horizontally with its
                                // bottom edge on the hole's top.
                                if (HoleBean.Indicator.matchesLocation(HoleBean.Indicator.LOCATION_CENTER, indicator.location)) {
                                    drawY = (holeBean.getHoleRect().top + holeBean.getHoleRect().bottom) / 2.0f - tipHeight / 2;
                                    drawX = (holeBean.getHoleRect().left + holeBean.getHoleRect().right) / 2.0f - tipWidth / 2;
                                }
                                if (HoleBean.Indicator.matchesLocation(HoleBean.Indicator.LOCATION_TOP, indicator.location)) {
                                    drawY = holeBean.getHoleRect().top - tipHeight;
                                } else if (HoleBean.Indicator.matchesLocation(HoleBean.Indicator.LOCATION_BOTTOM, indicator.location)) {
                                    // BOTTOM puts the image's top edge on the hole's bottom edge.
                                    drawY = holeBean.getHoleRect().bottom;
                                }

                                // With neither CENTER nor a horizontal flag, drawX stays 0, which
                                // is the left edge of this view.
                                if (HoleBean.Indicator.matchesLocation(HoleBean.Indicator.LOCATION_LEFT, indicator.location)) {
                                    drawX = holeBean.getHoleRect().left - tipWidth;
                                } else if (HoleBean.Indicator.matchesLocation(HoleBean.Indicator.LOCATION_RIGHT, indicator.location)) {
                                    drawX = holeBean.getHoleRect().right;
                                }
                            }

                            // The offsets are applied after placement, and the bitmap is scaled
                            // into a box of tipWidth by tipHeight.
                            RectF targetRect = new RectF();
                            targetRect.left = drawX + indicator.offsetX;
                            targetRect.top = drawY + indicator.offsetY;
                            targetRect.right = targetRect.left + tipWidth;
                            targetRect.bottom = targetRect.top + tipHeight;
                            canvas.drawBitmap(bitmap, null, targetRect, null);
                            if (indicator.clickable) {
                                clickableRects.add(targetRect);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hit on a clickable indicator is reported on ACTION_UP. The event still goes to the
        // inherited handler, which consumes it because this view is clickable.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (isClickableHit(event.getX(), event.getY())) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    //判断点击事件是否会触发到某个可点击的提示bitmap
    private boolean isClickableHit(float x, float y) {
        if (clickableRects.size() > 0) {
            for (RectF rect : clickableRects) {
                // The comparisons are strict, so a touch exactly on an edge is not a hit.
                if (x > rect.left && x < rect.right && y > rect.top && y < rect.bottom) {
                    return true;
                }
            }
        }
        return false;
    }

    //扩大目标矩形
    private RectF expandRect(RectF holeRect) {
        RectF rectF = new RectF();//单元框矩形
        rectF.left = holeRect.left - strokeWidth / 2;
        rectF.top = holeRect.top - strokeWidth / 2;
        rectF.right = holeRect.right + strokeWidth / 2;
        rectF.bottom = holeRect.bottom + strokeWidth / 2;
        return rectF;
    }

    public void recycleBitmap() {
        // Nulling the field after recycle makes a second call do nothing.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * GuideBuilder implements this listener to close the overlay.
     */
    public interface OnClickableListener {
        void onClick();
    }
}
