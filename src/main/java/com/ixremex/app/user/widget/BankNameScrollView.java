/*
 * Draws a vertical wheel of bank names, with the selected one centered between two divider lines
 * and its neighbours shrinking and fading with distance. The selected index stays fixed while
 * scrolling. Dragging adds to offset, and each time offset passes half an item pitch (2.8 ×
 * minTextSize), shiftUp or shiftDown rotates the list itself by one step. On release, a Timer task
 * fires every 10 ms into a Handler that walks offset back to zero 2 px at a time, then reports the
 * centered item to the listener. Nothing is drawn until onMeasure has set the sizes and the
 * initialized flag.
 */
package com.ixremex.app.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixremex.app.user.model.bean.BankNameListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 银行名滚动选择控件
 */
public class BankNameScrollView extends View {
    //选择银行名的回调
    public interface OnSelectListener {
        void onSelect(BankNameListBean selected);
    }

    /** 对外接口 */
    private OnSelectListener selectListener;
    /** 滚动处理具体操作 */
    private Timer timer;
    /**
     * The running settle task, or null when no settle is running; the handler fires the selection
     * callback only while it is non-null.
     */
    private ScrollTask scrollTask;
    /** 选择的选项数据 */
    private List<BankNameListBean> bankNames;
    /** 文字画笔 */
    private Paint textPaint;

    private int viewWidth;
    private int viewHeight;
    /** 确定中间item */
    private int selectedIndex;
    private float lastTouchY;
    /**
     * Defaults only; onMeasure overwrites both text sizes from the view height.
     */
    private float maxTextSize = 13;
    private float minTextSize = 11;
    private float maxAlpha = 255;
    private float minAlpha = 120;
    /**
     * Carries no alpha byte; each draw supplies alpha through setAlpha.
     */
    private int textColor = 0x333333;
    /** 移动的距离 */
    private float offset = 0;
    private boolean initialized = false;
    /** 上下文 */
    private Context context;

    public BankNameScrollView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public BankNameScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 设置选择银行名的回调[对外暴露]
     *
     * @param selectListener 注册监听
     */
    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 获取选中银行名的回调[内部调用]
     */
    private void notifySelected() {
        // Reads the item now at selectedIndex, which after rotation is the one shown in the
        // center.
        if (selectListener != null)
            selectListener.onSelect(bankNames.get(selectedIndex));
    }

    /**
     * 设置与显示银行名数据
     *
     * @param data 列举银行名的集合
     */
    public void setData(List<BankNameListBean> data) {
        bankNames = data;
        // Starts with the middle element selected, e.g. seven names select index 3; the list is
        // not rotated here.
        selectedIndex = data.size() / 2;
        invalidate();
    }

    /**
     * 设置所选Item的Index
     *
     * @param selected 所选Item的Index
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        // Rotates the list until the chosen item sits at size/2, moving the index along with it.
        // E.g. size 5, selected 4: distance is -2, and two shiftUp calls move that item to 3, then
        // 2, so selectedIndex ends at 2.
        int distance = bankNames.size() / 2 - selectedIndex;
        if (distance < 0)
            for (int i = 0; i < -distance; i++) {
                shiftUp();
                selectedIndex--;
            }
        else if (distance > 0)
            for (int i = 0; i < distance; i++) {
                shiftDown();
                selectedIndex++;
            }

        invalidate();
    }

    /**
     * 设置所选Item的银行名
     *
     * @param bankName item的银行名
     */
    public void setSelected(String bankName) {
        // Selects the first entry whose name matches and does nothing when none does; equals is
        // called on each entry's bankName, so every entry needs a name.
        for (int i = 0; i < bankNames.size(); i++)
            if (bankNames.get(i).bankName.equals(bankName)) {
                setSelected(i);
                break;
            }
    }

    /**
     * 银行名数据往上滚动
     */
    private void shiftUp() {
        // Moves the first element to the end, so every other item shifts one index toward the
        // front.
        BankNameListBean temp = bankNames.get(0);
        bankNames.remove(0);
        bankNames.add(temp);
    }

    /**
     * 银行名数据往下滚动
     */
    private void shiftDown() {
        // Moves the last element to the front, so every other item shifts one index toward the
        // back.
        BankNameListBean temp = bankNames.get(bankNames.size() - 1);
        bankNames.remove(bankNames.size() - 1);
        bankNames.add(0, temp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        //确定最大、最小字体大小
        maxTextSize = viewHeight / 8.0f;
        minTextSize = maxTextSize / 2.0f;
        initialized = true;
        invalidate();
    }

    /**
     * 画笔初始化
     */
    private void initPaint() {
        //创建Timer（计时器）类的一个实例
        timer = new Timer();
        //数组列举
        bankNames = new ArrayList<>();
        //设置抗锯齿
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置样式（此处为：填充）
        textPaint.setStyle(Paint.Style.FILL);
        //设置对齐方式（此处为：居中对齐）
        textPaint.setTextAlign(Paint.Align.CENTER);
        //设置颜色
        textPaint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (initialized && !bankNames.isEmpty()) {
            //画选中Item
            drawCenterItem(canvas);
        }
    }

    /**
     * 画中间选中item
     *
     * @param canvas 用于绘制的类
     */
    private void drawCenterItem(Canvas canvas) {
        //确定所在区域
        float scaleSection = viewHeight / 4.0f;
        //根据偏移计算缩放比例
        float scale = calculateScale(scaleSection, offset);
        //画笔初始化
        float textSize = (maxTextSize - minTextSize) * scale + minTextSize;
        textPaint.setTextSize(textSize);
        textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        //确定画布坐标
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset);
        //Paint 结合 FontMetrics 使用，控制字体的高度；
        // FontMetrics：通过其指定的字体的度量等
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom puts the text's vertical middle on
        // y instead of its baseline.
        float drawY = (float) (y - (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0));

        int index = selectedIndex;
        BankNameListBean centerBankName = bankNames.get(index);
        String drawCenterString = centerBankName.bankName;

        Paint pt1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        int c1 = Color.parseColor("#cdcdcd");
        pt1.setColor(c1);
        pt1.setStrokeWidth(1);

        // The dividers sit a fixed 70 px above and below the center, whatever the view size.
        canvas.drawLine(0, (float) (viewHeight / 2.0 + 70), viewWidth, (float) (viewHeight / 2.0 + 70), pt1);
        canvas.drawLine(0, (float) (viewHeight / 2.0 - 70), viewWidth, (float) (viewHeight / 2.0 - 70), pt1);

        canvas.drawText(drawCenterString, x, drawY, textPaint);
        // Every other item is drawn, those above first, then those below; far items get scale 0
        // and are still drawn at minimum size and alpha, even off-screen.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i = 1; (selectedIndex + i) < bankNames.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 画中间选中item 上第i个、下第i个
     *
     * @param canvas   画布
     * @param rawIndex 距中间item的项数
     * @param positive 在上还是在下
     */
    private void drawItem(Canvas canvas, int rawIndex, int positive) {
        // Distance from center is rawIndex pitches, plus the drag offset for items below or minus
        // it for items above, so a downward drag pushes lower items away and pulls upper ones in.
        float distance = 2.8f * minTextSize * rawIndex + positive * offset;
        float scaleSection = viewHeight / 4.0f;
        float scale = calculateScale(scaleSection, distance);
        float textSize = (maxTextSize - minTextSize) * scale + minTextSize;
        textPaint.setTextSize(textSize);
        textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float y = (float) (viewHeight / 2.0 + positive * distance);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        float drawY = 0;
        if (positive == 1) {
            // The extra 20 px pushes each neighbour further from the center than the distance
            // alone would place it.
            drawY = (float) (y - (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0) + 20);
        } else {
            drawY = (float) (y - (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0) - 20);
        }
        int j = 0;
        if (positive == 1)
            j = selectedIndex + rawIndex;
        else if (positive == -1)
            j = selectedIndex - rawIndex;
        canvas.drawText(bankNames.get(j).bankName, (float) (viewWidth / 2.0), drawY, textPaint);
    }

    /**
     * Parabolic falloff, symmetric in the sign of x: 1 at the center and 0 at distance k and
     * beyond, e.g. x = k/2 gives 0.75.
     */
    private float calculateScale(float k, float x) {
        //平滑化
        float w = (float) (1 - Math.pow(x / k, 2));
        return (w < 0) ? 0 : w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleActionUp(event);
                break;
        }
        // Consuming every event, including DOWN, is what makes the view receive the MOVE and UP
        // that follow.
        return true;
    }

    /**
     * 松手后逐步回滚到中间位置
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(offset) < 2) {
                offset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // offset / |offset| is the sign, so this subtracts 2 from positive offsets and
                // adds 2 to negative ones.
                offset = offset - offset / Math.abs(offset) * 2;
            }
            invalidate();
        }
    };

    /**
     * 手指按下
     *
     * @param event
     */
    private void handleActionDown(MotionEvent event) {
        // A touch during a settle stops it where it is, and no selection callback fires for that
        // settle.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    /**
     * 手指移动时滚动
     *
     * @param event
     */
    private void handleActionMove(MotionEvent event) {
        float y = event.getY();
        offset += (y - lastTouchY);
        // E.g. pitch 70: offset moving from 30 to 40 passes 35, so shiftDown runs and offset
        // becomes −30, and the next item is now centered. At most one shift happens per event, so
        // a jump over a full pitch leaves offset beyond the threshold until the next move.
        if (offset > 2.8f * minTextSize / 2) {
            shiftDown();
            offset -= 2.8f * minTextSize;
        } else if (offset < -2.8f * minTextSize / 2) {
            shiftUp();
            offset += 2.8f * minTextSize;
        }
        lastTouchY = y;
        invalidate();
    }

    /**
     * 手放开
     *
     * @param event
     */
    private void handleActionUp(MotionEvent event) {
        // A release with no drag ends without a settle, so no selection callback is sent.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(scrollHandler);
        // Recreated here because onDetachedFromWindow cancels and clears the timer, and a
        // cancelled Timer cannot schedule again.
        if (timer == null)
            timer = new Timer();
        timer.schedule(scrollTask, 0, 10);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        scrollTask = null;
        // Drops queued settle messages so none of them invalidates or notifies after detach.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 定时发送回滚消息
     */
    class ScrollTask extends TimerTask {
        /**
         * Runs on the Timer thread and only sends an empty message; every state change happens in
         * the handler.
         */
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
        }
    }
}
