/*
 * Draws a horizontal timeline of any non-zero number of steps as stacked rows: step names on top,
 * a middle part holding connecting line segments and dots, and dates below. Each call to
 * setTimeLineBeans empties the rows and rebuilds them, placing steps by percentage width so they
 * spread evenly. A step whose brightFag is "0" gets gray styling, any other value light, and a
 * light-to-gray segment marks where a light step meets a gray one.
 */
package com.ixremex.app.wealth.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixremex.app.R;
import com.ixremex.app.wealth.model.bean.TimelineBean;
import com.ixremex.lib.utils.Utils;

import java.util.List;

/**
 * 定期理财详情-下面的时间轴布局
 */

public class TimeLineViewWithGray extends LinearLayout {
    //顶部view
    PercentRelativeLayout topLayout;
    //中间连接线view
    LinearLayout lineLayout;
    //底部时间view
    PercentRelativeLayout dateLayout;
    //中间圆点view
    PercentRelativeLayout pointLayout;

    public TimeLineViewWithGray(Context context) {
        super(context);
        initViews();
    }

    public TimeLineViewWithGray(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TimeLineViewWithGray(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);

        topLayout = new PercentRelativeLayout(getContext());
        addView(topLayout, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        lineLayout = new LinearLayout(getContext());

        pointLayout = new PercentRelativeLayout(getContext());
        View timeLineMiddleLayout = inflate(getContext(), R.layout.wealth_time_line_middle_layout, null);
        // The line and point rows are taken from the inflated middle layout, so that layout must
        // contain both ids with these types.
        lineLayout = (LinearLayout) timeLineMiddleLayout.findViewById(R.id.line_layout);
        pointLayout = (PercentRelativeLayout) timeLineMiddleLayout.findViewById(R.id.point_layout);
        addView(timeLineMiddleLayout, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dateLayout = new PercentRelativeLayout(getContext());
        addView(dateLayout, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * 绑定数据，根据时间占比构造不同的view
     */
    public void setTimeLineBeans(List<TimelineBean> timeLineBeans) {
        if (topLayout == null) {
            return;
        }
        if (timeLineBeans == null || timeLineBeans.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The name, line, point and date rows are cleared so a new list replaces the old one.
        topLayout.removeAllViews();
        lineLayout.removeAllViews();
        pointLayout.removeAllViews();
        dateLayout.removeAllViews();

        // Only the first gray step gets the 5 dp left padding, and only when it is neither the
        // first nor the last step; the flag turns off at that first gray step.
        boolean useGray = true;//是否是灰色
        // The same gray is used for gray step names and for every date, whatever the flag of the
        // date's step.
        int textColor_light = Color.parseColor("#a9a9a9");
        int bg_point;
        int bg_line;
        int size = timeLineBeans.size();
        // size / 2 is integer division before the float conversion: 5 or 4 steps give 2.0, and 3
        // steps give 1.0.
        float pointMid = size / 2;

        for (int i = 0; i < timeLineBeans.size(); i++) {
            float posX = i + 1;//用于计算margin,偏移多少
            TimelineBean tb = timeLineBeans.get(i);
            //初始化底部日期的view
            TextView dateTV = createDateView(textColor_light, tb.tlDate);
            //初始化顶部时间轴文字的view
            LinearLayout topLayout = (LinearLayout) View.inflate(getContext(), R.layout.wealth_time_line_top, null);
            TextView topTV = (TextView) topLayout.findViewById(R.id.text);
            //初始化中间的小圆点view
            LinearLayout pointLayout = (LinearLayout) View.inflate(getContext(), R.layout.wealth_time_line_point, null);
            ImageView pointIV = (ImageView) pointLayout.findViewById(R.id.img);

            // The first step hugs the left edge and the last the right, while middle steps centre
            // inside their percentage-wide box.
            if (i == 0) {
                topLayout.setGravity(Gravity.LEFT);
                pointLayout.setGravity(Gravity.LEFT);
                dateTV.setGravity(Gravity.LEFT);
            } else if (i == timeLineBeans.size() - 1) {
                topLayout.setGravity(Gravity.RIGHT);
                pointLayout.setGravity(Gravity.RIGHT);
                dateTV.setGravity(Gravity.RIGHT);
            } else {
                topLayout.setGravity(Gravity.CENTER);
                pointLayout.setGravity(Gravity.CENTER);
                dateTV.setGravity(Gravity.CENTER);
            }
            if ("0".equals(tb.brightFag)) {
                if (useGray) {
                    useGray = false;
                    if (i != 0 && i != timeLineBeans.size() - 1) {
                        topTV.setPadding(Utils.dip2px(getContext(), 5), 0, 0, 0);
                    }
                }
                topTV.setTextColor(textColor_light);
                bg_point = R.drawable.time_line_point_gray;
                bg_line = R.drawable.time_line_gray;
            } else {
                bg_point = R.drawable.time_line_point_light;
                bg_line = R.drawable.time_line_light;
            }

            topTV.setText(tb.tlName);
            pointIV.setImageResource(bg_point);
            PercentRelativeLayout.LayoutParams lp1 = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            PercentRelativeLayout.LayoutParams lp2 = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            PercentRelativeLayout.LayoutParams lp3 = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            lp2.addRule(PercentRelativeLayout.CENTER_VERTICAL);

            // Each middle step gets a box anchored to the near edge whose width is twice its
            // distance from that edge, so its centre lands at (posX − 1) / (size − 1) of the row.
            // With 5 steps, posX 2 gives width 2·1/4 = 0.5 from the left, centre at 25%. posX 3
            // goes to the right branch with (5 − 3)·2/4 = 1.0, centre at 50%. posX 4 gives 0.5
            // from the right, centre at 75%.
            if (posX <= pointMid) {
                // End steps keep wrap-content width and only align to their edge; a single step
                // takes the right branch and skips the division, so size − 1 = 0 is never a
                // divisor.
                if (posX != 1) {
                    lp1.getPercentLayoutInfo().widthPercent = ((posX - 1) * 2) / ((float) size - 1);
                    lp2.getPercentLayoutInfo().widthPercent = ((posX - 1) * 2) / ((float) size - 1);
                    lp3.getPercentLayoutInfo().widthPercent = ((posX - 1) * 2) / ((float) size - 1);
                }
                lp1.addRule(PercentRelativeLayout.ALIGN_PARENT_LEFT);
                lp2.addRule(PercentRelativeLayout.ALIGN_PARENT_LEFT);
                lp3.addRule(PercentRelativeLayout.ALIGN_PARENT_LEFT);

            } else {
                if (posX != size) {
                    lp1.getPercentLayoutInfo().widthPercent = ((size - posX) * 2) / ((float) size - 1);
                    lp2.getPercentLayoutInfo().widthPercent = ((size - posX) * 2) / ((float) size - 1);
                    lp3.getPercentLayoutInfo().widthPercent = ((size - posX) * 2) / ((float) size - 1);
                }
                lp1.addRule(PercentRelativeLayout.ALIGN_PARENT_RIGHT);
                lp2.addRule(PercentRelativeLayout.ALIGN_PARENT_RIGHT);
                lp3.addRule(PercentRelativeLayout.ALIGN_PARENT_RIGHT);
            }
            // Spaces the date row 5 dp below the dots.
            lp3.topMargin = Utils.dip2px(getContext(), 5);
            // this. is needed because the local topLayout and pointLayout inside the loop shadow
            // the row fields.
            this.topLayout.addView(topLayout, lp1);
            this.pointLayout.addView(pointLayout, lp2);
            this.dateLayout.addView(dateTV, lp3);

            // Lines go between steps, so there is one fewer segment than steps; each has zero
            // width and weight 1, so 5 steps give 4 equal quarters of the row.
            if (i != timeLineBeans.size() - 1) {
                TimelineBean nextTB = timeLineBeans.get(i + 1);
                // A light step followed by a gray one swaps in the transition drawable; otherwise
                // the segment keeps the drawable chosen from the step it starts at.
                if (!"0".equals(tb.brightFag) && "0".equals(nextTB.brightFag)) {
                    bg_line = R.drawable.time_line_light_to_gray;
                }
                ImageView lineIV = new ImageView(getContext());
                lineIV.setBackgroundResource(bg_line);

                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                lparams.weight = 1;
                this.lineLayout.addView(lineIV, lparams);
            }
        }


    }

    private TextView createDateView(int textColor, String date) {
        TextView view = new TextView(getContext());
        view.setTextColor(textColor);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so dates are 10 sp; the 10 in setPadding is raw
        // pixels, not dp.
        view.setTextSize(2, 10);
        view.setText(date);
        view.setPadding(0, 0, 10, 0);
        return view;
    }

}
