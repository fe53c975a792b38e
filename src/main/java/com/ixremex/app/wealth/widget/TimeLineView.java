/*
 * Shows a timeline of three, four or five steps, each with a name and a date, by picking a holder
 * whose layout has exactly that many slots. setTimeLineBeans chooses the holder from the list
 * size. The holder inflates its layout and binds its TextViews through ButterKnife. bindData then
 * writes each bean's tlName and tlDate into the slot at the same index, and the holder's root view
 * is added as the only child.
 */
package com.ixremex.app.wealth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.ixremex.app.R;
import com.ixremex.app.wealth.model.bean.TimelineBean;

import java.util.List;

/**
 * 定期理财详情-下面的时间轴布局
 */

public class TimeLineView extends LinearLayout {
    public TimeLineView(Context context) {
        super(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定数据，根据时间节点的数量构造不同的view
     */
    public void setTimeLineBeans(List<TimelineBean> timeLineBeans) {
        // Any other count, including null or empty, hides the view; in that case children from an
        // earlier call are not removed, only hidden.
        if (timeLineBeans != null && timeLineBeans.size() >= 3 && timeLineBeans.size() <= 5) {
            setVisibility(VISIBLE);
            TimeLineHolder holder = null;
            // Clearing first keeps at most one timeline inside this layout when the data is set
            // again.
            removeAllViews();
            switch (timeLineBeans.size()) {
                case 3:
                    holder = new TimeLineHolder3();
                    break;
                case 4:
                    holder = new TimeLineHolder4();
                    break;
                case 5:
                    holder = new TimeLineHolder5();
                    break;
            }
            // holder cannot be null here, because the size check above limits the switch to its
            // three cases.
            addView(holder.bindData(timeLineBeans), new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * It is inner rather than static, so subclasses can call getContext and inflate on the
     * enclosing view.
     */
    abstract class TimeLineHolder {
        View rootView;

        public View bindData(List<TimelineBean> timeLineBeans) {
            // Index i writes to slot i, so each list returned by the subclass must have at least
            // as many views as there are beans; choosing the holder by size makes the counts match
            // exactly.
            for (int i = 0; i < timeLineBeans.size(); i++) {
                TimelineBean timelineBean = timeLineBeans.get(i);
                getProgressTexts().get(i).setText(timelineBean.tlName);
                getProgressDates().get(i).setText(timelineBean.tlDate);
            }
            return rootView;
        }

        protected abstract List<TextView> getProgressTexts();

        protected abstract List<TextView> getProgressDates();
    }

    class TimeLineHolder3 extends TimeLineHolder {
        /**
         * The id order here sets the list order, so text_1 is slot 0.
         */
        @BindViews({R.id.tv_progress_text_1, R.id.tv_progress_text_2, R.id.tv_progress_text_3})
        List<TextView> tvProgressTexts;
        @BindViews({R.id.tv_progress_date_1, R.id.tv_progress_date_2, R.id.tv_progress_date_3})
        List<TextView> tvProgressDates;

        public TimeLineHolder3() {
            // Inflated without a parent, so layout params come from the addView call in
            // setTimeLineBeans; ButterKnife.bind must follow, as it fills the lists that bindData
            // reads.
            rootView = inflate(getContext(), R.layout.wealth_detail_date_progress_3, null);
            ButterKnife.bind(this, rootView);
        }

        @Override
        protected List<TextView> getProgressTexts() {
            return tvProgressTexts;
        }

        @Override
        protected List<TextView> getProgressDates() {
            return tvProgressDates;
        }
    }

    class TimeLineHolder4 extends TimeLineHolder {
        @BindViews({R.id.tv_progress_text_1, R.id.tv_progress_text_2, R.id.tv_progress_text_3, R.id.tv_progress_text_4})
        List<TextView> tvProgressTexts;
        @BindViews({R.id.tv_progress_date_1, R.id.tv_progress_date_2, R.id.tv_progress_date_3, R.id.tv_progress_date_4})
        List<TextView> tvProgressDates;

        public TimeLineHolder4() {
            rootView = inflate(getContext(), R.layout.wealth_detail_date_progress_4, null);
            ButterKnife.bind(this, rootView);
        }

        @Override
        protected List<TextView> getProgressTexts() {
            return tvProgressTexts;
        }

        @Override
        protected List<TextView> getProgressDates() {
            return tvProgressDates;
        }
    }

    class TimeLineHolder5 extends TimeLineHolder {
        @BindViews({R.id.tv_progress_text_1, R.id.tv_progress_text_2, R.id.tv_progress_text_3, R.id.tv_progress_text_4, R.id.tv_progress_text_5})
        List<TextView> tvProgressTexts;
        @BindViews({R.id.tv_progress_date_1, R.id.tv_progress_date_2, R.id.tv_progress_date_3, R.id.tv_progress_date_4, R.id.tv_progress_date_5})
        List<TextView> tvProgressDates;

        public TimeLineHolder5() {
            rootView = inflate(getContext(), R.layout.wealth_detail_date_progress_5, null);
            ButterKnife.bind(this, rootView);
        }

        @Override
        protected List<TextView> getProgressTexts() {
            return tvProgressTexts;
        }

        @Override
        protected List<TextView> getProgressDates() {
            return tvProgressDates;
        }
    }

}
