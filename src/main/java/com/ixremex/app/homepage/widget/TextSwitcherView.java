/*
 * A text carousel built on TextSwitcher. A TextView template supplied through setTextView becomes
 * the factory for the switcher's child views, and setTextSwitcherAdapter takes the item list and
 * timing and starts a countdown timer. On each tick the next item slides in from the bottom, but
 * only while the current view's marquee is stopped, and the index wraps to 0 after the last item.
 * When the timer finishes it restarts itself, so rotation continues indefinitely. setTextView
 * should run before the adapter so that child views exist when ticks arrive.
 */
package com.ixremex.app.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixremex.app.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 文本轮播控件
 */

public class TextSwitcherView extends TextSwitcher{
    private List<String> listData = new ArrayList<>();
    private TextView textView;

    /**
     * Index into listData of the item the next tick will display.
     */
    private int currentIndex = 0;

    private ListeningCountDownTimer timer;

    private TextSwitcherAdapter adapter;

    public TextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public TextSwitcherView(Context context) {
        this(context, null);
    }

    private void initAnimations() {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top));
    }

    private void startTimer(long durationMillis, long intervalMillis) {
        timer = new ListeningCountDownTimer(durationMillis, intervalMillis);
        timer.setListener(new ListeningCountDownTimer.TickListener() {
            @Override
            public void onTick2(long millisUntilFinished) {
                // Ticks are skipped while the list is empty or the current line is still scrolling
                // as a marquee, so a long line finishes scrolling before it is replaced.
                if (listData==null || listData.isEmpty() || !isMarqueeStopped()){
                    return;
                }
                // With a single item, nothing is switched here.
                if (listData.size()>1){
                    final TextView nextTextView = (TextView) getNextView();
                    // Deselecting the incoming view keeps its marquee from starting during the
                    // slide animation. The view is selected again 1.5 seconds later, which starts
                    // the scrolling.
                    nextTextView.setSelected(false);
                    setText(listData.get(currentIndex));
                    currentIndex++;
                    // Wraps after the last item. For example, with 3 items the index runs 0, 1, 2,
                    // 0.
                    if (currentIndex > listData.size()-1){
                        currentIndex =0;
                    }
                    nextTextView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nextTextView.setSelected(true);
                        }
                    },1500);
                }
            }

            @Override
            public void onFinish2() {
                // Restarting on finish turns the one-shot countdown into an endless loop that
                // ticks every intervalMillis.
                timer.start();
            }
        });
        timer.start();
    }

    public TextSwitcherAdapter getAdapter() {
        return adapter;
    }

    private boolean autoScrollEnabled = false;

    /**
     * Uses reflection to read the current TextView's private marquee object and that object's
     * status field; a non-zero status means the marquee is running. If the view has no marquee, or
     * any reflective step throws, the method returns true so rotation is not blocked.
     */
    private boolean isMarqueeStopped(){
        final TextView currentView = (TextView) getCurrentView();
        try {
            Class clazz = currentView.getClass();
            Field marqueeField = clazz.getDeclaredField("mMarquee");
            marqueeField.setAccessible(true);
            Object marquee = marqueeField.get(currentView);
            if (marquee != null) {
                // 跑马灯状态为 0 表示已停止
                Class marqueeClass = marquee.getClass();
                Field statusField = marqueeClass.getDeclaredField("mStatus");
                statusField.setAccessible(true);
                Byte STATUS_STOPPED = (Byte) statusField.get(marquee);
                if (STATUS_STOPPED != 0){
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        // The factory is installed only while the switcher has no children, because setting it
        // creates the children. Later calls only replace the template field that the factory
        // reads.
        if (getChildCount()==0){
            setFactory(new ViewFactory() {
                @Override
                public View makeView() {
                    TextView source = TextSwitcherView.this.textView;
                    // The first child reuses the template itself if it has no parent yet. Once the
                    // template is attached, each later child is a styled copy.
                    return source.getParent() == null ? source : copyTextView(source);
                }
            });
        }
    }

    /**
     * Copies only the styling set below (pixel text size, colours, typeface, gravity, padding,
     * line limit, ellipsize and marquee repeat) so both children look alike. Text and layout
     * params are not copied.
     */
    private TextView copyTextView(TextView source) {
        TextView copy = new TextView(getContext());
        copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.getTextSize());
        copy.setTextColor(source.getTextColors());
        copy.setTypeface(source.getTypeface());
        copy.setGravity(source.getGravity());
        copy.setPadding(source.getPaddingLeft(), source.getPaddingTop(),
                source.getPaddingRight(), source.getPaddingBottom());
        // maxLines of 1 is mapped to setSingleLine, because TextView only runs a marquee on a
        // single line.
        if (source.getMaxLines() == 1) {
            copy.setSingleLine(true);
        } else {
            copy.setMaxLines(source.getMaxLines());
        }
        copy.setEllipsize(source.getEllipsize());
        copy.setMarqueeRepeatLimit(source.getMarqueeRepeatLimit());
        return copy;
    }

    public void setListData(List<String> list){
        listData = list;
    }
    public void setTextSwitcherAdapter(TextSwitcherAdapter adapter){
        this.adapter = adapter;
        // The adapter's list object is shared, not copied, so later edits to it show up on later
        // ticks. Each call starts a new timer.
        listData = adapter.items;
        startTimer(adapter.durationMillis, adapter.intervalMillis);
    }

    public static class TextSwitcherAdapter{
        private List<String> items;
        private long durationMillis;
        private long intervalMillis;

        public void setItems(List<String> items) {
            this.items = items;
        }

        public void setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
        }

        public void setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }
    }

    @Override
    public void setFactory(ViewFactory factory) {
        // Once children exist, any further factory is ignored, so a second setFactory cannot add
        // more child views.
        if (getChildCount()==0) {
            super.setFactory(factory);
        }
    }
}
