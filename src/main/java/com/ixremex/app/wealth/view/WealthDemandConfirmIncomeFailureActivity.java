/*
 * Shows a failure screen with a heading and message taken from intent extras, plus a tappable
 * support number that opens the phone dialer. initView fills the views and builds the clickable
 * number, initData wires the back and retry buttons to onClick, and onRestart closes the screen
 * once the user is logged out. The back button returns RESULT_OK while the retry button only
 * finishes, so the caller can tell them apart by result code.
 */
package com.ixremex.app.wealth.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.user.model.UserModel;

public class WealthDemandConfirmIncomeFailureActivity extends LoadingBaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_demand_confirm_income_failure_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_demand_confirm_income_failure_back)
    TextView mTvBack;
    @BindView(R.id.tv_demand_confirm_income_failure_again)
    TextView mTvAgain;
    @BindView(R.id.tv_demand_confirm_income_failure_des)
    TextView mErrorDes;
    @BindView(R.id.tv_demand_confirm_income_failure_msg)
    TextView mErrorMsg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title_return)
    ImageView mIvTitleReturn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_demand_confirm_income_failure;
    }

    @Override
    public void initView() {
        // The heading comes from the "title" extra and the message from "errormsg"; each replaces
        // the layout text only when non-empty.
        String errorDes = getIntent().getStringExtra("title");
        String errorMsg = getIntent().getStringExtra("errormsg");

        // The shared title bar is hidden: GONE drops the back icon from the layout, INVISIBLE
        // keeps the title's space but shows nothing.
        mIvTitleReturn.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.INVISIBLE);

        mErrorDes.getPaint().setFakeBoldText(true);


        if (!TextUtils.isEmpty(errorDes)){
            mErrorDes.setText(errorDes);
        }
        if (!TextUtils.isEmpty(errorMsg)){
            mErrorMsg.setText(errorMsg);
        }

        SpannableString spannableString = new SpannableString("详询 400-000-0000");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the number in a fixed color without underline, replacing the default link
                // styling of ClickableSpan.
                ds.setColor(Color.parseColor("#4285f4"));
                ds.setUnderlineText(false);
            }

            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + "400-000-0000"));
                // 启动
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WealthDemandConfirmIncomeFailureActivity activity = WealthDemandConfirmIncomeFailureActivity.this;
                if (!(activity instanceof Context)) {
                    activity.startActivity(phoneIntent);
                } else {
                    VdsAgent.startActivity((Context) activity, phoneIntent);
                }
            }
        };
        // The span covers indices 3 to 15: the two-character prefix and a space fill indices 0 to
        // 2 and the 12-character number fills 3 to 14, so only the number reacts to taps.
        spannableString.setSpan(clickableSpan, 3, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the selection color flashing on tap, and
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the number
        // would not respond.
        mTvPhoneNum.setHighlightColor(Color.TRANSPARENT);
        mTvPhoneNum.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPhoneNum.setText(spannableString);
    }

    @Override
    public void initData() {
        mTvBack.setOnClickListener(this);
        mTvAgain.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.tv_demand_confirm_income_failure_back:
                setResult(RESULT_OK,getIntent());
                finish();
                break;
            case R.id.tv_demand_confirm_income_failure_again:
                // Finishing without setResult leaves Android's default RESULT_CANCELED, which is
                // how the caller distinguishes a retry from the back button.
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning here after the user has logged out closes the screen instead of showing it
        // again.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }
}
