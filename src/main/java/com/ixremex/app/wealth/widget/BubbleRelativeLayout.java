/*
 * Draws a speech-bubble background behind a RelativeLayout's children: a rounded rectangle inset
 * by arrowWidth on every side, plus a triangular arrow whose tip touches one edge. The constructor
 * reads sizes and the fill colour from attributes, prepares two paints and builds the arrow shape
 * once. setArrow chooses the edge and the position, and onDraw rebuilds the outline on each draw,
 * placing the arrow through createArrowMatrix. The outline is painted twice: first with the fill
 * colour, then slightly shrunk with a translucent black shader.
 */
package com.ixremex.app.wealth.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixremex.app.AppAttrs;

/**
 * 聊天框布局
 */
public class BubbleRelativeLayout extends RelativeLayout {

    public int arrowWidth = 30;
    public int arrowHeight = 30;
    public float strokeWidth = 2.f;
    public float cornerRadius = 8.f;
    public int shadowColor = Color.argb(100, 0, 0, 0);
    /**
     * Keeps the arrow at least this far from the ends of its edge. The initializer uses the
     * default sizes, so initAttributes recomputes it when attributes are present.
     */
    public float edgeMargin = arrowWidth + arrowHeight;// 边距

    private final Path bubblePath = new Path();
    private final Path arrowPath = new Path();
    private final Paint fillPaint;
    private Paint gradientPaint = null;

    /**
     * Offset of the arrow along its edge, in pixels. Values below edgeMargin are raised to it, so
     * the default 0.75 puts the arrow edgeMargin from the start of the edge.
     */
    private float arrowPosition = 0.75f;
    private BubbleLegOrientation legOrientation = BubbleLegOrientation.LEFT;

    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        // A view group skips onDraw by default, and the bubble is drawn there.
        setWillNotDraw(false);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Sets match-parent on both axes (-1 is MATCH_PARENT), replacing any layout params.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.BubbleRelativeLayout);
            try {
                // Styleable indices map as 0 colour, 1 arrowWidth, 2 strokeWidth, 3 cornerRadius
                // and 4 arrowHeight; edgeMargin is rebuilt from the two arrow sizes just read.
                arrowWidth = a.getDimensionPixelSize(1, arrowWidth);
                shadowColor = a.getInt(0, shadowColor);
                arrowHeight = a.getDimensionPixelSize(4, arrowHeight);
                edgeMargin = arrowWidth + arrowHeight;
                strokeWidth = a.getFloat(2, strokeWidth);
                cornerRadius = a.getFloat(3, cornerRadius);
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }

        fillPaint.setColor(shadowColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeJoin(Paint.Join.MITER);
        // The corner effect rounds the triangle's corners and any other sharp joins in the path,
        // with the same radius the rectangle uses.
        fillPaint.setPathEffect(new CornerPathEffect(cornerRadius));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, fillPaint);
        }

        // The copy keeps fillPaint's style, stroke and corner settings. The shader then replaces
        // the white colour with a constant translucent black over 0 to 200 px, and CLAMP extends
        // that colour beyond the range.
        gradientPaint = new Paint(fillPaint);
        gradientPaint.setColor(Color.WHITE);
        int c = Color.argb(60, 0, 0, 0);
        gradientPaint.setShader(new LinearGradient(100, 0, 100, 200, c, c, Shader.TileMode.CLAMP));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // This second call makes gradientPaint the layer paint, replacing the fillPaint set
            // above.
            setLayerType(LAYER_TYPE_SOFTWARE, gradientPaint);
        }

        buildArrowPath();
        // Padding equal to the inset keeps child views inside the drawn rectangle; arrowWidth is
        // used on all four sides whichever edge carries the arrow.
        setPadding(arrowWidth, arrowWidth, arrowWidth, arrowWidth);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A triangle with its tip at the origin and its base to the right; with arrowWidth 30 the base
     * runs at x = 45 from y = -20 to 20. It is built once, so later changes to arrowWidth do not
     * reshape it.
     */
    private void buildArrowPath() {
        arrowPath.moveTo(0, 0);
        arrowPath.lineTo(arrowWidth * 1.5f, -arrowWidth / 1.5f);
        arrowPath.lineTo(arrowWidth * 1.5f, arrowWidth / 1.5f);
        arrowPath.close();
    }

    /**
     * 设置箭头
     *
     * @param legOrientation 箭头方向
     * @param position       箭头位置
     */
    public void setArrow(BubbleLegOrientation legOrientation, float position) {
        // The new values take effect only on the next draw; this method does not request one.
        this.arrowPosition = position;
        this.legOrientation = legOrientation;
    }

    private Matrix createArrowMatrix(float width, float height) {
        Matrix arrowMatrix = new Matrix();
        float x = 0;
        float y = 0;

        // With the default sizes edgeMargin is 60, so a position of 0.75 becomes 60. On a 200 px
        // high view the upper bound is 140, so targetPosition stays 60.
        float maxPosition = Math.max(arrowPosition, edgeMargin);
        float targetPosition = Math.min(maxPosition, height - edgeMargin);

        switch (legOrientation) {
            case TOP:
                x = Math.min(maxPosition, width - edgeMargin);
                // Rotation comes before translation, so the tip lands on (x, y) while the base
                // points inward: 90 degrees turns the base down for TOP, 180 to the left for
                // RIGHT, and 270 up for BOTTOM.
                arrowMatrix.postRotate(90);
                break;
            case RIGHT:
                y = Math.min(targetPosition, height - edgeMargin);
                arrowMatrix.postRotate(180);
                x = width;
                break;
            case BOTTOM:
                arrowMatrix.postRotate(270);
                x = Math.min(maxPosition, width - edgeMargin);
                y = height;
                break;
            default:
                // LEFT and NONE both place the arrow on the left edge
                y = targetPosition;
                break;
        }

        arrowMatrix.postTranslate(x, y);

        return arrowMatrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();

        // rewind empties the previous outline but keeps its storage, so each draw starts from an
        // empty path.
        bubblePath.rewind();

        bubblePath.addRoundRect(new RectF(arrowWidth, arrowWidth, width - arrowWidth, height - arrowWidth),
                                cornerRadius, cornerRadius, Path.Direction.CW);

        // The triangle is added to the same path as the rectangle, so a single fill covers both
        // shapes.
        bubblePath.addPath(arrowPath, createArrowMatrix(width, height));

        canvas.drawPath(bubblePath, fillPaint);

        // Example: a width of 300 and strokeWidth 2 give sc ≈ 0.993. Scaling about the centre
        // shrinks the second pass by 1 px on each side, so a rim of the fill colour shows around
        // it.
        float sc = (width - strokeWidth) / width;
        float dx = (width) / 2;
        float sy = (height - strokeWidth) / height;
        float dy = height / 2;

        canvas.scale(sc, sy, dx, dy);
        canvas.drawPath(bubblePath, gradientPaint);
    }
}
