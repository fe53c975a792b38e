/* Stand-in for MagicIndicator (not served by Maven Central): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title. The part of the text the selection covers is drawn in the clip color, the rest in
 * the text color; a selected title is fully covered.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = Color.BLACK;
    private int clipColor = Color.WHITE;
    /** Covered share of the text, from clipStart to clipEnd (0..1, from the left). */
    private float clipStart;
    private float clipEnd;

    public ClipPagerTitleView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16f * density);
        int padding = (int) (10f * density);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getContentWidth() + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = paint.measureText(text);
        float x = (getWidth() - textWidth) / 2f;
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        if (clipEnd > clipStart) {
            canvas.save();
            canvas.clipRect(x + textWidth * clipStart, 0f, x + textWidth * clipEnd, getHeight());
            paint.setColor(clipColor);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        }
    }

    private void setClip(float start, float end) {
        clipStart = start;
        clipEnd = end;
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setClip(0f, 1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setClip(0f, 0f);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        // The covered share always grows from the left edge, as if the pager moved from page i to
        // i + 1; in MagicIndicator the title is told the scroll direction and covers from the
        // matching side.
        setClip(0f, enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        setClip(leavePercent, 1f);
    }

    @Override
    public int getContentWidth() {
        return (int) Math.ceil(paint.measureText(text));
    }
}
