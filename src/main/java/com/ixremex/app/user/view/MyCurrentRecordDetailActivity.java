/*
 * Shows one transaction's details. When the user is logged in, onStart loads the record through
 * CurrentRecordDetailPresenter by the "transq" extra, and the presenter answers through
 * showRecordDetail or showError. showRecordDetail fills the labels and picks captions by tranType:
 * "1" and "2" each set their own captions for the arrival-time and payment rows. For tranType "1",
 * the result-time row is shown only when tranState is "1", "2" or "4"; otherwise the expected
 * arrival time is replaced with "--".
 */
package com.ixremex.app.user.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.contract.CurrentRecordDetailContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.MyCurrentRecordDetailBean;
import com.ixremex.app.user.presenter.CurrentRecordDetailPresenter;
import com.ixremex.app.wealth.WealthFormatter;

public class MyCurrentRecordDetailActivity extends LoadingBaseActivity implements View.OnClickListener,CurrentRecordDetailContract.View2{


    @BindView(R.id.iv_title_return)
    ImageView mIvTitleReturn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_detail_money)
    TextView mTvMoney;
    @BindView(R.id.tv_name_description)
    TextView mTvNameDes;
    @BindView(R.id.tv_pay_way_description)
    TextView mTvPayWayDes;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.tv_time_description)
    TextView mTvTimeDes;
    @BindView(R.id.tv_num_description)
    TextView mTvNumDes;
    @BindView(R.id.tv_resultTime_description)
    TextView mTvResultTimeDes;
    @BindView(R.id.tv_resultTime)
    TextView mTvResultTime;
    @BindView(R.id.tv_comeTime)
    TextView mTvComeTime;
    @BindView(R.id.tv_comeTime_description)
    TextView mTvComeTimeDes;
    @BindView(R.id.tv_status_description)
    TextView mTvStatusDes;

    /**
     * Taken from the "transq" extra; it is null if the extra is absent and is passed to the
     * presenter as it is.
     */
    private String transactionNo;
    private CurrentRecordDetailContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_current_record_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText("交易详情");
       transactionNo =  getIntent().getStringExtra("transq");
        // onStart and onErrorRetry skip loading while this is still null.
        presenter = new CurrentRecordDetailPresenter(this);
    }

    @Override
    public void initData() {
        // The return icon's listener is set here in code rather than through a binding annotation.
        mIvTitleReturn.setOnClickListener(this);
    }

    @Override
    public void showRecordDetail(MyCurrentRecordDetailBean bean) {
        hideLoading2();
        if (bean != null){
            showContent();
            // A missing amount is shown as a dash, and the text fields below fall back to empty
            // text.
            mTvMoney.setText(WealthFormatter.formatNumberOrDash(bean.tranAmt));
            mTvNameDes.setText(WealthFormatter.emptyIfNull(bean.prdName));
            // Set before the type check; tranType "2" overwrites it with outRoute, and other types
            // keep payway with the layout's own captions.
            mTvPayWayDes.setText(WealthFormatter.emptyIfNull(bean.payway));
            if (TextUtils.equals("1",bean.tranType)){
                mTvComeTime.setText("预计收益到账时间");
                mTvPayWay.setText("支付方式");
                mTvPayWayDes.setText(WealthFormatter.emptyIfNull(bean.payway));
            }else if (TextUtils.equals("2",bean.tranType)){
                mTvComeTime.setText("预计转出到账时间");
                mTvPayWay.setText("转出路径");
                mTvPayWayDes.setText(WealthFormatter.emptyIfNull(bean.outRoute));
            }
            mTvTimeDes.setText(WealthFormatter.emptyIfNull(bean.tranTime));
            mTvNumDes.setText(WealthFormatter.emptyIfNull(bean.transq));
            // May be overwritten with "--" below when tranType is "1" and tranState is not "1",
            // "2" or "4".
            mTvComeTimeDes.setText(WealthFormatter.emptyIfNull(bean.profitBookTime));
            mTvStatusDes.setText(WealthFormatter.emptyIfNull(bean.describe));

            if (TextUtils.equals("1",bean.tranType)){
                // The result-time row is only ever made visible here; nothing in this method hides
                // it again for later records.
                if ("1".equals(bean.tranState) || "2".equals(bean.tranState) || "4".equals(bean.tranState)){
                    mTvResultTime.setVisibility(View.VISIBLE);
                    mTvResultTimeDes.setVisibility(View.VISIBLE);
                    mTvResultTimeDes.setText(bean.comfirmDate);
                }else {
                    mTvComeTimeDes.setText("--");
                }
            }
        }else {
            // A null bean hides the result-time row and leaves the loading state without calling
            // showContent.
            mTvResultTime.setVisibility(View.GONE);
            mTvResultTimeDes.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int code, String message) {
        hideLoading2();
        showDefaultError();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.iv_title_return:
                finish();
                break;
        }
    }


    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        if (presenter != null) {
            // Retry reloads the same transaction without showing the loading view first.
            presenter.loadRecordDetail(this,transactionNo);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A logged-out user is sent away; otherwise the detail is reloaded on every start.
        if (!UserModel.isLoggedIn()) {
            finish();
        } else if (presenter != null) {
            presenter.loadRecordDetail(this,transactionNo);
        }
    }
}
