/*
 * Shows the details of one transaction, identified by the id passed through start(), and reloads
 * them on each onStart. The presenter answers loadDetail with onDetailLoaded or onError.
 * onDetailLoaded fills the text fields, the product introductions and the earnings summary.
 * onError shows the default error screen, and onErrorRetry repeats the request. The earnings
 * summary starts expanded and swaps with a pack-down icon when it reports collapse or expand.
 */
package com.ixremex.app.p2p.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.p2p.contract.NetLoansParticularsContract;
import com.ixremex.app.p2p.presenter.NetLoansParticularsPresenterImpl;
import com.ixremex.app.p2p.model.bean.NetLoansParticularsBean;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.widget.DetailsEarningsLayoutView;
import com.ixremex.lib.utils.Utils;

/**
 * 我的P2P详情
 */
public class MyP2pDetailActivity extends LoadingBaseActivity implements NetLoansParticularsContract.NetLoansParticularsView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remoun)
    TextView tvRemoun;
    @BindView(R.id.tv_paymentMode)
    TextView tvPaymentMode;
    @BindView(R.id.tv_touzbj)
    TextView tvTouzbj;
    @BindView(R.id.tv_anrate)
    TextView tvAnrate;
    @BindView(R.id.tv_sydays)
    TextView tvSydays;
    @BindView(R.id.tv_tatpus)
    TextView tvTatpus;
    @BindView(R.id.tv_preasy)
    TextView tvPreasy;
    @BindView(R.id.tv_ystpus)
    TextView tvYstpus;
    @BindView(R.id.tv_ystpsy)
    TextView tvYstpsy;
    @BindView(R.id.tv_tzdate)
    TextView tvTzdate;
    @BindView(R.id.tv_edtime)
    TextView tvEdtime;
    @BindView(R.id.ll_productIntrduces)
    LinearLayout llProductIntrduces;
    @BindView(R.id.ll_waitmoney)
    LinearLayout llWaitmoney;

    @BindView(R.id.delv_my_p2p_detail_earnings)
    DetailsEarningsLayoutView mEarningsLayoutView;
    @BindView(R.id.iv_my_p2p_detail_pack_down)
    ImageView mIvPackDown;

    NetLoansParticularsContract.NetLoansParticularsPresenter presenter;
    /**
     * Stays empty when the intent has no "transq" extra, and is then passed to the presenter as it
     * is.
     */
    private String transactionId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_netloans_particulars;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent.hasExtra("transq"))
            transactionId = intent.getStringExtra("transq");

        presenter = new NetLoansParticularsPresenterImpl(this);

        // 0 is a fully transparent color, which clears the view's own background.
        mEarningsLayoutView.setBackgroundColor(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from another screen shows a loading state and fresh
        // data.
        loadData();
    }

    void loadData() {
        showLoading();
        presenter.loadDetail(this, transactionId);
    }

    @Override
    public void initData() {
        // The view reports expand and collapse itself; the activity swaps it with the pack-down
        // icon so only one of the two is visible at a time.
        mEarningsLayoutView.setOnClickEarningsListener(new DetailsEarningsLayoutView.EarningsLayoutListener() {
            @Override
            public void onExpand() {
                showEarningsLayout();
            }

            @Override
            public void onCollapse() {
                hideEarningsLayout();
            }
        });
        mIvPackDown.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                DetailsEarningsLayoutView earningsView = mEarningsLayoutView;
                if (!((Object) earningsView instanceof Dialog)) {
                    earningsView.show();
                } else {
                    VdsAgent.showDialog((Dialog) (Object) earningsView);
                }
            }
        });
        // The initial state is expanded: icon hidden, earnings visible.
        showEarningsLayout();
    }

    /**
     * 展开收益信息
     */
    private void showEarningsLayout() {
        mIvPackDown.setVisibility(View.GONE);
        mEarningsLayoutView.setVisibility(View.VISIBLE);
    }

    /**
     * 收起收益信息
     */
    private void hideEarningsLayout() {
        mIvPackDown.setVisibility(View.VISIBLE);
        mEarningsLayoutView.setVisibility(View.GONE);
    }

    public static void start(Context context, String transactionNo) {
        Intent intent = new Intent(context, MyP2pDetailActivity.class);
        // The key must match the one initView reads.
        intent.putExtra("transq", transactionNo);
        if(context instanceof Context) {
            VdsAgent.startActivity((Context) context, intent);
        }else{
            context.startActivity(intent);
        }
    }

    @Override
    public void onDetailLoaded(NetLoansParticularsBean bean) {
        tvTitle.setText(bean.prdName);
        // tvRemoun and tvTouzbj both show invPrincipal.
        tvRemoun.setText(WealthFormatter.formatAmountOrDash(bean.invPrincipal));
        tvPaymentMode.setText(Utils.simpleGetStr(bean.paymentMode));
        tvTouzbj.setText(WealthFormatter.formatAmountOrDash(bean.invPrincipal));
        tvAnrate.setText(bean.annurate);
        tvSydays.setText(TextUtils.isEmpty(bean.remainTime) ? "--" : bean.remainTime);//剩余时间
        // For status "5" only the container is hidden, so tvTatpus and tvPreasy keep whatever text
        // they had before.
        switch (bean.subjectStatus) {
            case "5":
                llWaitmoney.setVisibility(View.GONE);
                break;
            default:
                llWaitmoney.setVisibility(View.VISIBLE);
                tvTatpus.setText(WealthFormatter.formatAmountOrDash(bean.forPrincipal)); //待收本金，标的状态不为5时显示
                tvPreasy.setText(WealthFormatter.formatAmountOrDash(bean.forIncome)); //待收收益，标的状态不为5时显示
                break;
        }

        tvYstpus.setText(WealthFormatter.formatAmountOrDash(bean.receivedPrincipal)); //已收本金
        tvYstpsy.setText(WealthFormatter.formatAmountOrDash(bean.receivedIncome)); //已收收益
        tvTzdate.setText(WealthFormatter.valueOrDash(bean.invTime));
        tvEdtime.setText(WealthFormatter.valueOrDash(bean.finishTime));

        //添加产品介绍
        ProductIntroduceBean.IntroduceViewBinder.addIntroduceViews(bean.productIntroduces, llProductIntrduces);
        // 填充收益信息
        mEarningsLayoutView.setData(bean.ticProfitSummary);
        hideLoading2();
    }

    @Override
    public void onError(String error) {
        // The error text is ignored; the default error screen is shown instead.
        hideLoading2();
        showDefaultError();
    }

    @Override
    protected void onDestroy() {
        // Here super.onDestroy runs before the presenter is detached.
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @OnClick(R.id.iv_title_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                // Uses onBackPressed, so the return icon behaves like the back key.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // Retry repeats the same request for transactionId.
        loadData();
    }
}
