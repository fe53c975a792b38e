/*
 * Shows an in-progress result screen whose heading, tip and next-button text come from intent
 * extras, and closes itself with RESULT_OK whichever of its two buttons is pressed. initView fills
 * the bound views from the extras, initData wires both buttons to onClick, and onRestart closes
 * the screen once the user is no longer logged in. The view fields are assigned by the matching
 * view binding class, so they must be bound before initView or onClick touches them.
 */
package com.ixremex.app.wealth.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.MyCurrentRecordActivity;

public class WealthDemandConfirmIncomProcessingActivity extends LoadingBaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title_return)
    ImageView mIvBack;

    @BindView(R.id.tv_demand_confirm_income_processing_back)
    TextView mTvBack;
    @BindView(R.id.tv_demand_confirm_income_processing_next)
    TextView mTvNext;

    @BindView(R.id.tv_demand_confirm_income_processing_tips)
    TextView mTvTips;

    @BindView(R.id.tv_demand_confirm_income_processing_title)
    TextView mRealTvTitle;

    private String sourcePage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_demand_confirm_incom_processing;
    }

    @Override
    public void initView() {
        sourcePage = getIntent().getStringExtra("from");
        String title = getIntent().getStringExtra("title");
        String tips = getIntent().getStringExtra("tips");
        String next = getIntent().getStringExtra("next");

        // The shared title bar is hidden: GONE removes the back icon from the layout, while
        // INVISIBLE keeps the generic title's space but shows nothing.
        mIvBack.setVisibility(View.GONE);
        mRealTvTitle.getPaint().setFakeBoldText(true);
        mTvTitle.setVisibility(View.INVISIBLE);

        // Each extra replaces the layout text only when it is non-empty, so a missing or "" extra
        // leaves the text defined in the layout.
        if (!TextUtils.isEmpty(title)){
            mRealTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(tips)){
            mTvTips.setText(tips);
        }
        if (!TextUtils.isEmpty(next)){
            mTvNext.setText(next);
        }

    }

    @Override
    public void initData() {
        mTvBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.tv_demand_confirm_income_processing_back:
                // The caller gets RESULT_OK with the original launch intent, the same result the
                // next button sends, so the result alone does not tell the two buttons apart.
                setResult(RESULT_OK,getIntent());
                finish();
                break;
            case R.id.tv_demand_confirm_income_processing_next:
                // Opens the record screen and then finishes this one, so going back from the
                // record screen skips this screen.
                Intent intent = new Intent(this,MyCurrentRecordActivity.class);
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
                setResult(RESULT_OK,getIntent());
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen after the user has logged out closes it instead of showing it
        // again.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }
}
