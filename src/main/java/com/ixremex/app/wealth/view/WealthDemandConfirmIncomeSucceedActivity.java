/*
 * Displays a heading and a vertical timeline list taken from the launching intent, and handles two
 * ways of leaving the screen. The @BindView fields are filled by
 * WealthDemandConfirmIncomeSucceedActivity_ViewBinding, and initView relies on them being set.
 * Tapping the know text returns RESULT_OK with the incoming intent and finishes. When the from
 * extra is "demand", both that path and back navigation call FavorableCommentActivity.showIfDue,
 * and the know path also posts a finish_activity TextHolder through EventBusUtils. Coming back to
 * the screen while logged out closes it.
 */
package com.ixremex.app.wealth.view;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.common.view.FavorableCommentActivity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.wealth.adapter.ConfirmIncomeSucceedRecyclerViewAdapter;
import com.ixremex.app.wealth.model.bean.TextHolder;

import java.util.ArrayList;

public class WealthDemandConfirmIncomeSucceedActivity extends LoadingBaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_demand_confirm_income_succeed_timeline)
    RecyclerView mRvTimeline;
    @BindView(R.id.tv_demand_confirm_income_succeed_know)
    TextView mTvKonw;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title_return)
    ImageView mIvBack;
    @BindView(R.id.tv_demand_confirm_income_succeed_title)
    TextView mTvRealTitle;

    /**
     * Holds the from extra. initView replaces the empty default, possibly with null, which the
     * "demand".equals checks tolerate.
     */
    private String fromPage = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_demand_confirm_income_succeed;
    }

    @Override
    public void initView() {
        // The shared title bar text is hidden. The page shows its own heading in mTvRealTitle,
        // drawn with fake bold.
        mTvTitle.setVisibility(View.INVISIBLE);
        mTvRealTitle.getPaint().setFakeBoldText(true);

        String title = getIntent().getStringExtra("title");
        fromPage = getIntent().getStringExtra("from");

        // A missing or empty title extra keeps whatever text the layout provides.
        if (!TextUtils.isEmpty(title)) {
            mTvRealTitle.setText(title);
        }

        ArrayList timeLineList =
                (ArrayList) getIntent().getSerializableExtra("timeLine");
        // Without a timeLine extra, the list gets no adapter or layout manager and shows nothing.
        if (timeLineList != null) {
            ConfirmIncomeSucceedRecyclerViewAdapter timelineAdapter = new ConfirmIncomeSucceedRecyclerViewAdapter(timeLineList);
            mRvTimeline.setItemAnimator(new DefaultItemAnimator());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            mRvTimeline.setLayoutManager(layoutManager);
            mRvTimeline.setAdapter(timelineAdapter);
        }
    }

    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        mTvKonw.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO SDK before the click is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                // Routed through onBackPressed so the back icon gets the same showIfDue call as
                // the system back key.
                onBackPressed();
                break;
            case R.id.tv_demand_confirm_income_succeed_know:
                // Passes the original intent back as result data, so the caller receives the same
                // extras it sent.
                setResult(Activity.RESULT_OK, getIntent());
                finish();

                // Runs after finish, which only schedules closing, so this activity can still
                // serve as a context for showIfDue.
                if ("demand".equals(fromPage)) {
                    postFinishEvent();
                    FavorableCommentActivity.showIfDue(this);
                }

                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the user logged out while this screen was stopped, the screen closes when the user
        // returns to it.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if ("demand".equals(fromPage)) {
            FavorableCommentActivity.showIfDue(this);
        }
    }

    /**
     * Any subscriber registered with EventBusUtils for TextHolder receives this event with the
     * text finish_activity.
     */
    private void postFinishEvent() {
        TextHolder holder = new TextHolder("finish_activity");
        EventBusUtils.post(holder);
    }

}
