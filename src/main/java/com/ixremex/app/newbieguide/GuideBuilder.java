/*
 * Shows one full-screen highlight overlay on top of an activity's window and removes it again.
 * Callers queue HoleBean entries with addHole, may change dismissOnTouch and the listener, then
 * call show, which hands the holes to a GuideView and attaches it to the decor view. The overlay
 * closes in one of three ways: a touch ending on it when dismissOnTouch is set, GuideView
 * reporting a tap on a clickable indicator, or an outside dismiss call. Every path goes through
 * dismiss, which acts only while the view still has a parent, so onDismiss fires once per shown
 * overlay.
 */
package com.ixremex.app.newbieguide;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder implements GuideView.OnClickableListener {

    private Activity activity;
    private FrameLayout rootLayout;
    private GuideView guideView;
    private List<HoleBean> holes;
    private GuideListener listener;
    private boolean dismissOnTouch = true;

    public GuideBuilder(Activity activity) {
        init(activity);
    }

    private GuideBuilder init(Activity activity) {
        this.activity = activity;
        // The decor view is cast to FrameLayout so the overlay can be added with MATCH_PARENT
        // params over the whole window; the cast throws ClassCastException if the decor view is
        // some other type.
        rootLayout = (FrameLayout) this.activity.getWindow().getDecorView();
        guideView = new GuideView(this.activity);
        holes = new ArrayList<>();
        return this;
    }

    /**
     * 添加一个引导的模块
     *
     * @param holeView 需要高亮的控件view
     * @param holeType 高亮类型：{@link HoleBean#TYPE_CIRCLE},{@link HoleBean#TYPE_RECTANGLE},{@link HoleBean#TYPE_OVAL}
     * @param offset   引导线和引导高亮矩形的额外偏移
     * @return this
     */
    public GuideBuilder addHole(View holeView, int holeType, int offset, boolean onlyTopBottom, HoleBean.Indicator... indicators) {
        HoleBean holeBean = new HoleBean(holeView, holeType, indicators);
        // The offset grows the hole on each side, and onlyTopBottom limits that growth to the top
        // and bottom edges (see HoleBean.getHoleRect).
        holeBean.setAddOffset(offset);
        holeBean.setOnlyTopBottom(onlyTopBottom);
        holes.add(holeBean);
        return this;
    }

    public void show() {
        try {

            int statusHeight = ScreenUtils.getStatusBarHeight(activity);
            // Padding shifts only the GuideView's laid-out children below the status bar; the mask
            // itself is drawn from screen coordinates in onDraw.
            guideView.setPadding(0, statusHeight, 0, 0);
            // setDate runs before addView so the bitmap exists before the first onDraw. If it
            // throws, the catch below swallows it: the overlay is never added, onShow does not
            // fire and onDismiss fires at once, so a NewbieGuide moves on to its later steps.
            guideView.setDate(holes);
            rootLayout.addView(guideView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            guideView.setOnClickableLisener(this);
            if (listener != null) {
                //回调GuideListener中需要的函数
                listener.onShow();
            }

            // The listener returns false, so GuideView.onTouchEvent still runs after it. A tap on
            // a clickable indicator therefore calls dismiss twice on the same ACTION_UP, and the
            // second call finds no parent and does nothing.
            if (dismissOnTouch) {
                guideView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            dismiss();
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            // If the failure came after addView, the overlay is attached and dismiss removes it
            // and fires onDismiss; otherwise onDismiss is called directly so the listener still
            // learns that the step ended.
            if (guideView.getParent() != null) {
                dismiss();
            } else if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public void dismiss() {
        if (guideView != null && guideView.getParent() != null) {
            guideView.recycleBitmap();
            guideView.removeAllViews();
            ((ViewGroup) guideView.getParent()).removeView(guideView);
            if (listener != null) {
                //回调GuideListener中需要的函数
                listener.onDismiss();
            }
            // Indicator bitmaps are recycled only after the listener callback has run.
            if (holes.size() > 0) {
                for (HoleBean hole : holes) {
                    hole.recycleIndicators();
                }
            }
        }
    }


    public GuideBuilder setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public void setGuideListener(GuideListener listener) {
        this.listener = listener;
    }

    /**
     * GuideView calls this when an ACTION_UP lands on a clickable indicator, so such a tap closes
     * the overlay whatever dismissOnTouch is set to.
     */
    @Override
    public void onClick() {
        dismiss();
    }

    /**
     * 状态监听接口
     */
    public interface GuideListener {
        void onShow();

        void onDismiss();
    }

}
