/* Stand-in for MagicIndicator (not served by Maven Central): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A (rounded) line under the selected title, sliding between titles as the pager scrolls. Its
 * width follows the mode; the x offset moves both ends inwards (negative: outwards), the y offset
 * lifts the line from the bottom.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Line as wide as the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line as wide as what the title shows. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** Line of the width set with setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final RectF line = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float xOffset;
    private float yOffset;
    private float roundRadius;
    private List<Integer> colors = new ArrayList<>(Arrays.asList(Color.BLACK));
    private List<RectF> titleBounds = new ArrayList<>();
    private List<RectF> contentBounds = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3f * density;
        lineWidth = 10f * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** Color under title i is colors[i % n]; between two titles the colors are blended. */
    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    public void onTitlePositions(List<RectF> titleBounds, List<RectF> contentBounds) {
        this.titleBounds = titleBounds;
        this.contentBounds = contentBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Snaps the line to the selected page with no offset; in MagicIndicator,
        // LinePagerIndicator does nothing on page selection and moves only through onPageScrolled.
        this.position = position;
        this.positionOffset = 0f;
        invalidate();
    }

    private float left(int index) {
        RectF title = titleBounds.get(index);
        if (mode == MODE_WRAP_CONTENT) {
            return contentBounds.get(index).left + xOffset;
        } else if (mode == MODE_EXACTLY) {
            return title.centerX() - lineWidth / 2f;
        }
        return title.left + xOffset;
    }

    private float right(int index) {
        RectF title = titleBounds.get(index);
        if (mode == MODE_WRAP_CONTENT) {
            return contentBounds.get(index).right - xOffset;
        } else if (mode == MODE_EXACTLY) {
            return title.centerX() + lineWidth / 2f;
        }
        return title.right - xOffset;
    }

    private int colorAt(int index) {
        return colors.isEmpty() ? Color.BLACK : colors.get(index % colors.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titleBounds.size();
        if (count == 0) {
            return;
        }
        int current = Math.max(0, Math.min(position, count - 1));
        int next = Math.min(current + 1, count - 1);
        float offset = current == position ? positionOffset : 0f;
        float start = left(current) + (left(next) - left(current)) * offset;
        float end = right(current) + (right(next) - right(current)) * offset;
        float bottom = getHeight() - yOffset;
        line.set(start, bottom - lineHeight, end, bottom);
        paint.setColor((Integer) argbEvaluator.evaluate(offset, colorAt(current), colorAt(next)));
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
