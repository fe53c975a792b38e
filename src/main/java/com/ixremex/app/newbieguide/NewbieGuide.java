/*
 * Plays a sequence of highlight steps, each in its own GuideBuilder overlay, and stores a per-tag
 * flag through SPUtils so that a sequence starts at most once. Steps are queued with addStep. show
 * marks the tag and calls showNext, which pops the first step, skips it if its view is missing or
 * not fully visible, and shows a new GuideBuilder with this object as its listener. Each onDismiss
 * pulls the next step, so the steps run one after another. When the queue is empty, current is
 * cleared and "event.checkshow" is posted. The static current field holds the running sequence so
 * the static dismiss can cancel it through reset.
 */
package com.ixremex.app.newbieguide;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.ixremex.app.HfaxApplication;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.lib.utils.SPUtils;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide implements GuideBuilder.GuideListener {

    /**
     * The static helpers set this before show; showNext clears it when the queue runs out, and
     * reset clears it on cancel.
     */
    public static NewbieGuide current;
    private Activity activity;
    private String tag;
    private List<GuideStep> steps = new ArrayList<>();
    private GuideBuilder guideBuilder;

    public NewbieGuide(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * The shorter overloads default offset to 0, dismissOnTouch to true and onlyTopBottom to
     * false.
     */
    public NewbieGuide addStep(View view, int type, HoleBean.Indicator... indicators) {
        return addStep(view, type, 0, indicators);
    }

    public NewbieGuide addStep(View view, int type, int offset, HoleBean.Indicator... indicators) {
        return addStep(view, type, offset, true, indicators);
    }

    public NewbieGuide addStep(View view, int type, int offset, boolean dismissOnTouch, HoleBean.Indicator... indicators) {
        // In this overload the boolean after offset means dismissOnTouch; in the six-argument form
        // it means onlyTopBottom.
        return addStep(view, type, offset, false, dismissOnTouch, indicators);
    }

    public NewbieGuide addStep(View view, int type, int offset, boolean onlyTopBottom, boolean dismissOnTouch, HoleBean.Indicator... indicators) {
        GuideStep step = new GuideStep();
        step.view = view;
        step.type = type;
        step.offset = offset;
        step.onlyTopBottom = onlyTopBottom;
        step.dismissOnTouch = dismissOnTouch;
        step.indicators = indicators;
        steps.add(step);
        return this;
    }


    public void show() {
        // The flag is written before any step appears, so a sequence that is cancelled or whose
        // steps all fail still counts as shown. With a null activity nothing is written.
        if (isShown(tag)) {
            return;
        }
        if (activity != null) {
            SPUtils.putBoolean(HfaxApplication.getContext(), "newbie_guide_3.2.0" + tag, true);
            showNext();
        }
    }

    public static boolean isShown(String tag) {
        // The key is the fixed prefix plus the tag; a key that was never written reads as false.
        return SPUtils.getBoolean(HfaxApplication.getContext(), "newbie_guide_3.2.0" + tag, false);
    }

    public static void showHomePage(Activity activity, View normalView, View topView) {

        if (isShown("_home_page_")) {
            return;
        }
        // The cast requires the activity to be a MainActivity; tab 2 is the first step's target.
        View investView = ((MainActivity) activity).getTabView(2);
        // The first image sits above and to the left of the tab's hole, then shifts right by half
        // the tab's width plus 10 px; the second image is centered on the screen.
        NewbieGuide guide = new NewbieGuide(activity, "_home_page_")
                .addStep(investView, HoleBean.TYPE_CIRCLE, 20,
                        new HoleBean.Indicator(R.drawable.newbie_guide_homepage_01_2_1,
                                HoleBean.Indicator.LOCATION_TOP | HoleBean.Indicator.LOCATION_LEFT,
                                (investView.getWidth() / 2 + 10), 0),
                        new HoleBean.Indicator(R.drawable.newbie_guide_homepage_01_2_2,
                                HoleBean.Indicator.LOCATION_PARENT_CENTER, 0, 0));

        if (normalView != null) {
            // The view's tag under this id chooses the image and x offset for the second step; any
            // other value adds no step.
            String introduce = (String) normalView.getTag(R.id.iv_homepage_introduce_1);
            if ("newbie".equals(introduce)) {
                guide.addStep(normalView, HoleBean.TYPE_RECTANGLE,
                        new HoleBean.Indicator(R.drawable.newbie_guide_homepage_02_2_2,
                                HoleBean.Indicator.LOCATION_RIGHT | HoleBean.Indicator.LOCATION_BOTTOM,
                                -Utils.dip2px(activity, 15), -Utils.dip2px(activity, 25)));
            } else if ("friend".equals(introduce)) {
                guide.addStep(normalView, HoleBean.TYPE_RECTANGLE,
                        new HoleBean.Indicator(R.drawable.newbie_guide_homepage_02_2_1,
                                HoleBean.Indicator.LOCATION_RIGHT | HoleBean.Indicator.LOCATION_BOTTOM,
                                -Utils.dip2px(activity, 108), -Utils.dip2px(activity, 25)));
            }
        }
        if (topView != null) {
            // The 10dp offset applies only above and below the view (onlyTopBottom is true), and
            // the indicator is not clickable, so a touch is the only thing that ends this step.
            guide.addStep(topView, HoleBean.TYPE_RECTANGLE, Utils.dip2px(activity, 10), true, true,
                    new HoleBean.Indicator(R.drawable.newbie_guide_homepage_03_2_2, HoleBean.Indicator.LOCATION_TOP | HoleBean.Indicator.LOCATION_CENTER,
                            -Utils.dip2px(activity, 10), -Utils.dip2px(activity, 10)).setClickable(false));
        }
        current = guide;
        guide.show();
    }

    public static void showUserGuide(Activity activity, View view) {
        if (isShown("_user_")) {
            return;
        }
        NewbieGuide guide = new NewbieGuide(activity, "_user_");
        guide.addStep(view, HoleBean.TYPE_RECTANGLE, new HoleBean.Indicator(R.drawable.newbie_guide_user_03_1_1,
                HoleBean.Indicator.LOCATION_TOP | HoleBean.Indicator.LOCATION_CENTER, 0, -Utils.dip2px(activity, 10)));
        current = guide;
        guide.show();
    }

    public static void showP2pGuide(Activity activity, View view) {
        if (isShown("_p2p_")) {
            return;
        }
        NewbieGuide guide = new NewbieGuide(activity, "_p2p_");
        guide.addStep(view, HoleBean.TYPE_RECTANGLE, Utils.dip2px(activity, 10),
                new HoleBean.Indicator(R.drawable.newbie_guide_p2p_01_1_1, HoleBean.Indicator.LOCATION_BOTTOM | HoleBean.Indicator.LOCATION_CENTER,
                        Utils.dip2px(activity, 0), Utils.dip2px(activity, 10)));
        current = guide;
        guide.show();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        showNext();
    }

    private void showNext() {
        if (steps.size() > 0) {
            GuideStep step = steps.remove(0);
            // Each call removes one step, so the recursion over skipped steps ends when the queue
            // is empty.
            if (step == null || step.view == null || isViewHidden(step.view)) {
                showNext();
                return;
            }
            // A new builder is made for each step because a GuideBuilder's hole list only grows.
            guideBuilder = new GuideBuilder(activity);
            guideBuilder.setGuideListener(this);
            guideBuilder.addHole(step.view, step.type, step.offset, step.onlyTopBottom, step.indicators);
            guideBuilder.setDismissOnTouch(step.dismissOnTouch);
            guideBuilder.show();
        } else {
            current = null;
            EventBusUtils.post("event.checkshow");
        }
    }

    protected boolean isViewHidden(View view) {
        // The view counts as hidden when no part of it is visible, or when its visible rectangle
        // is smaller than its measured size in either direction. Example: a view 300 px wide with
        // 200 px on screen is hidden.
        Rect rect = new Rect();
        boolean isVisible = view.getGlobalVisibleRect(rect);
        boolean isLoc = rect.width() < view.getMeasuredWidth() || rect.height() < view.getMeasuredHeight();
        return !isVisible || isLoc;
    }

    private void reset() {
        // The queue is cleared before the builder is dismissed. The onDismiss that follows then
        // reaches showNext with no steps, which sets current to null and posts "event.checkshow"
        // even on cancel.
        if (steps.size() > 0) {
            for (GuideStep step : steps) {
                if (step.indicators != null && step.indicators.length > 0) {
                    for (HoleBean.Indicator indicator : step.indicators) {
                        if (indicator.getBitmap() != null) {
                            // This frees the indicators of steps not yet shown; the indicators of
                            // the shown step are freed by GuideBuilder.dismiss.
                            indicator.getBitmap().recycle();
                        }
                    }
                }
            }
            steps.clear();
        }
        if (guideBuilder != null) {
            guideBuilder.dismiss();
        }
        guideBuilder = null;
        current = null;
    }

    public static void dismiss() {
        // Does nothing when no sequence is running.
        if (current != null) {
            current.reset();
        }
    }

    class GuideStep {
        public View view;
        public int type;
        public int offset;
        public boolean onlyTopBottom = false;
        public boolean dismissOnTouch = true;
        public HoleBean.Indicator[] indicators;
    }
}
