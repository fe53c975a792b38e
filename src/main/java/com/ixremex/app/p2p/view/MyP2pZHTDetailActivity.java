/*
 * Shows the details of one held investment, identified by the transaction id passed in the
 * "transq" extra. initView creates the presenter, reads the id and opens the earnings panel. Each
 * onStart either finishes the screen when no user is logged in or calls loadDetail. loadDetail
 * shows loading and asks the presenter for the detail, and the presenter answers through
 * onDetailLoaded or onError. bindDetail fills the text views, the timeline, the introduction rows,
 * the label tags and the earnings panel from the bean. The earnings panel and the pack-down icon
 * are always shown one at a time, and onDestroy detaches the presenter.
 */
package com.ixremex.app.p2p.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.p2p.contract.MyZhtContract;
import com.ixremex.app.p2p.presenter.MyZhtPresenterImpl;
import com.ixremex.app.p2p.model.bean.MyZhtDetailBean;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.model.bean.LabelsBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.wealth.widget.DetailSpecialtyTextView;
import com.ixremex.app.wealth.widget.TimeLineViewWithGray;
import com.ixremex.app.widget.DetailsEarningsLayoutView;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;

/**
 * Acts as the view side of MyZhtContract: it asks the presenter for data and receives the result
 * through the two callbacks near the end of the class.
 */
public class MyP2pZHTDetailActivity extends LoadingBaseActivity implements View.OnClickListener, MyZhtContract.MyZhtView {

    @BindView(R.id.tv_wealth_fixed_detail_backarticle_amount)
    TextView mTVBackarticleAmount;
    @BindView(R.id.tv_wealth_wealth_fixed_detail_state)
    TextView mTVDetailState;
    @BindView(R.id.tv_mine_regular_detail_capital)
    TextView mTVCapital;
    @BindView(R.id.tv_mine_regular_detail_expect_reta)
    TextView mTVExpectReta;
    @BindView(R.id.tv_mine_regular_detail_expect_reta_add)
    TextView mTVExpectRetaAdd;
    @BindView(R.id.tv_mine_zht_deadline_data)
    TextView mTVDetailDay;
    @BindView(R.id.tv_mine_zht_deadline_desc)
    TextView mTVDeadlineDesc;
    @BindView(R.id.tv_mine_regular_detail_payment_method)
    TextView mTVPaymentMethod;
    @BindView(R.id.rl_mine_regular_details_top_layout)
    RelativeLayout mRlTopLayout;
    @BindView(R.id.ll_wealth_wealth_fixed_detail_labe_container)
    LinearLayout mLlLabeContainer;
    @BindView(R.id.tvl_mine_regular_detail_time_line_gray)
    TimeLineViewWithGray mTVTimeLineGray;
    @BindView(R.id.ll_mine_regular_detail_introduce)
    LinearLayout mLLIntroduce;
    @BindView(R.id.sv_mine_regular_detail_sv)
    HfaxScrollView mSVScrollvIEW;
    @BindView(R.id.iv_mine_regular_detail_back)
    ImageView mIVBack;//返回按钮
    @BindView(R.id.tv_mine_regular_detail_title)
    TextView mTVTitle;
    @BindView(R.id.delv_regular_detail_earnings)
    DetailsEarningsLayoutView mEarningsLayoutView;
    @BindView(R.id.iv_mine_regular_detail_pack_down)
    ImageView mIvPackDown;
    @BindView(R.id.tv_zht_detail_retadesc)
    TextView mRetaDesc;

    /**
     * Last bean given to bindDetail; it is null if the presenter delivered null.
     */
    private MyZhtDetailBean detail;
    /**
     * Copy of the last non-empty introduction list; an empty or null list in a later bean leaves
     * the old entries here.
     */
    private ArrayList<ProductIntroduceBean> introduces = new ArrayList<>();
    /**
     * Starts empty; after initView it holds the extra, which is null if the caller set none, and
     * loadDetail treats both empty and null as missing.
     */
    private String transqId = "";
    private MyZhtContract.MyZhtPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_p2p_zht_detail;
    }

    @Override
    public void initView() {
        presenter = new MyZhtPresenterImpl(this);
        mIVBack.setOnClickListener(this);
        transqId = getIntent().getStringExtra("transq");
        // The screen opens with the earnings panel visible and the pack-down icon hidden.
        expandEarnings();
        mEarningsLayoutView.initLayout();
        mEarningsLayoutView.setContentBackgroundColor(Color.WHITE);
    }

    @Override
    public void initData() {
        // The panel's own expand and collapse events swap visibility with the pack-down icon, so
        // exactly one of the two is visible.
        mEarningsLayoutView.setOnClickEarningsListener(new DetailsEarningsLayoutView.EarningsLayoutListener() {
            @Override
            public void onExpand() {
                expandEarnings();
            }

            @Override
            public void onCollapse() {
                collapseEarnings();
            }
        });

        // Tapping the collapsed icon calls the panel's show(), routed through VdsAgent when the
        // panel is a Dialog.
        mIvPackDown.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DetailsEarningsLayoutView earningsLayoutView = mEarningsLayoutView;
                if (!((Object) earningsLayoutView instanceof Dialog)) {
                    earningsLayoutView.show();
                } else {
                    VdsAgent.showDialog((Dialog) (Object) earningsLayoutView);
                }
            }
        });
    }

    /**
     * 展开投资收益
     */
    private void expandEarnings() {
        mIvPackDown.setVisibility(View.GONE);
        mEarningsLayoutView.setVisibility(View.VISIBLE);
    }

    /**
     * 折叠投资收益
     */
    private void collapseEarnings() {
        mIvPackDown.setVisibility(View.VISIBLE);
        mEarningsLayoutView.setVisibility(View.GONE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the back button is registered with this listener, in initView.
        if (v.getId() == R.id.iv_mine_regular_detail_back) {
            this.finish();
        }
    }

    /**
     * Puts the id under the same "transq" key that initView reads back, then launches through
     * VdsAgent.
     */
    public static void start(Context context, String transq) {
        Intent intent = new Intent(context, MyP2pZHTDetailActivity.class);
        intent.putExtra("transq", transq);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

    /**
     * For a null bean it only records null: showContent is not called and no view changes.
     */
    private void bindDetail(MyZhtDetailBean detail) {
        this.detail = detail;
        if (detail != null) {
            showContent();
            // Resets the state text and the add-on rate before the branches below set them, so
            // values from an earlier bind do not linger when onStart reloads.
            mTVDetailState.setVisibility(View.INVISIBLE);
            mTVExpectRetaAdd.setVisibility(View.GONE);
            mTVTitle.setText(this.detail.prdName);
            mTVBackarticleAmount.setText(WealthFormatter.formatAmountOrDash(this.detail.receiveAmount));//已回款金额
            mTVCapital.setText(WealthFormatter.formatAmountOrDash(this.detail.invPrincipal));
            // Status "5" with a positive whole-number remainAmt shows the held amount instead of
            // the rate: remainAmt "1200" shows the formatted 1200, while "0" or "12.5" falls to
            // the rate branch because isPositiveAmount returns false.
            if (TextUtils.equals("5", this.detail.subjectStatus) && isPositiveAmount(this.detail.remainAmt)) {
                mRetaDesc.setText("持有散标金额(元)");
                mTVExpectReta.setText(WealthFormatter.formatAmountOrDash(this.detail.remainAmt));
            } else {
                mRetaDesc.setText("约定年化(%)");
                if (!TextUtils.isEmpty(this.detail.annurate)) {
                    mTVExpectReta.setText(this.detail.annurate);
                    // With modelflag "1" and prtere "0.5" the add-on reads "+ 0.5%"; a prtere of
                    // zero or one that cannot be parsed leaves it hidden.
                    if (!TextUtils.isEmpty(this.detail.modelflag)) {
                        if ("1".equals(this.detail.modelflag) && !TextUtils.isEmpty(this.detail.prtere)) {
                            try {
                                if (Float.parseFloat(this.detail.prtere) > 0) {
                                    mTVExpectRetaAdd.setVisibility(View.VISIBLE);
                                    mTVExpectRetaAdd.setText("+ " + this.detail.prtere + "%");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if ("0".equals(this.detail.modelflag)) {
                            mTVExpectRetaAdd.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // No rate given, so a dash placeholder is shown.
                    mTVExpectReta.setText("__");
                }
            }
            // The empty check comes first because isDigitsOnly is true for an empty string; "30"
            // is shown as is, while "30天" or "1.5" shows "__".
            if (!TextUtils.isEmpty(this.detail.deadline) && TextUtils.isDigitsOnly(this.detail.deadline)) {//投资期限
                mTVDetailDay.setText(this.detail.deadline);
            } else {
                mTVDetailDay.setText("__");
            }
            // The unit defaults to days; timeUnit "月" gives "投资期限(月)".
            if (TextUtils.isEmpty(this.detail.timeUnit)) {
                mTVDeadlineDesc.setText("投资期限(天)");
            } else {
                mTVDeadlineDesc.setText(String.format("投资期限(%s)", this.detail.timeUnit));
            }
            if (!TextUtils.isEmpty(this.detail.paymentMode)) {
                mTVPaymentMethod.setText(this.detail.paymentMode);//付款方式
            } else {
                mTVPaymentMethod.setText("");
            }

            // INVISIBLE rather than GONE keeps the state view's space in the layout when there is
            // no description.
            if (!TextUtils.isEmpty(this.detail.subjectStatusDesc)) {//标的状态描述
                mTVDetailState.setVisibility(View.VISIBLE);
                mTVDetailState.setText(this.detail.subjectStatusDesc);
            } else {
                mTVDetailState.setVisibility(View.INVISIBLE);
                mTVDetailState.setText("");
            }
            //时间轴
            mTVTimeLineGray.setTimeLineBeans(detail.timeLines);
            //动态添加产品介绍的内容
            mLLIntroduce.removeAllViews();
            // The container was just cleared, so a rebind adds the rows again rather than
            // duplicating them.
            if (this.detail.productIntroduces != null && this.detail.productIntroduces.size() > 0) {
                this.introduces.clear();
                this.introduces.addAll(this.detail.productIntroduces);
                ProductIntroduceBean.IntroduceViewBinder.addIntroduceViews(this.detail.productIntroduces, mLLIntroduce);
            }

            // labels 标签
            mLlLabeContainer.removeAllViews();
            if (detail.labels != null && detail.labels.size() > 0) {
                // Only non-null labels with names are kept; the status tag is added ahead of them
                // and only when at least one name survives, so it never appears alone.
                ArrayList<String> labels = new ArrayList<>();
                for (LabelsBean i : detail.labels) {
                    if (i != null && !TextUtils.isEmpty(i.name)) {
                        labels.add(i.name);
                    }
                }
                if (labels.size() > 0) {
                    if (!TextUtils.isEmpty(this.detail.subjectStatusDesc)) {
                        mLlLabeContainer.addView(createStateTag(this.detail.subjectStatusDesc));
                    }
                    for (String i : labels) {
                        if (!TextUtils.isEmpty(i)) {
                            DetailSpecialtyTextView tv = new DetailSpecialtyTextView(this);
                            tv.setText(i);
                            mLlLabeContainer.addView(tv);
                        }
                    }
                }
            }
            // The earnings panel gets its data on every bind, whatever its current visibility.
            mEarningsLayoutView.setData(detail.ticProfitSummary);
        }
    }

    /**
     * Builds a single-line white 10sp tag with a 5dp right margin on the detail background
     * drawable; it uses LinearLayout params because it is added to the label container.
     */
    private TextView createStateTag(String state) {
        TextView stateTag = new TextView(this);
        LinearLayout.LayoutParams stateTagParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        stateTagParams.rightMargin = Utils.dip2px(this, 5);
        stateTag.setLayoutParams(stateTagParams);
        stateTag.setTextColor(Color.parseColor("#ffffff"));
        stateTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        stateTag.setBackgroundResource(R.drawable.shape_regular_detail_bg);
        stateTag.setMaxLines(1);
        stateTag.setText(state);
        return stateTag;
    }

    /**
     * With no id or no presenter it shows a toast and never shows loading, so no callback is
     * expected.
     */
    private void loadDetail() {
        if (!TextUtils.isEmpty(transqId) && presenter != null) {
            showLoading();
            presenter.loadDetail(this, transqId);
        } else {
            showToast("请求参数错误");
        }
    }

    /**
     * Accepts only whole-number strings: "100" is true, while "0", "-5", "10.50", empty or null
     * are false, and a parse failure is printed and treated as false.
     */
    public boolean isPositiveAmount(String amount) {
        boolean isPositive = false;
        if (!TextUtils.isEmpty(amount)) {
            try {
                isPositive = Long.parseLong(amount) > 0;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return isPositive;
    }

    // MyZhtView
    @Override
    public void onDetailLoaded(MyZhtDetailBean bean) {
        // Loading is hidden before binding, so a null bean still clears the loading state.
        hideLoading2();
        bindDetail(bean);
    }

    @Override
    public void onError(String message) {
        // The default error view leads back to onErrorRetry, and the toast shows the presenter's
        // message.
        hideLoading2();
        showDefaultError();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaching before super.onDestroy keeps late presenter results from reaching this
            // destroyed view.
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // Retry reuses the same id check and request path as onStart.
        loadDetail();
    }

    @Override
    protected void onStart() {
        // onStart runs each time the screen returns to the foreground, so the detail is reloaded
        // each time, and a logged-out user is sent away before any request is made.
        super.onStart();
        if (!UserModel.isLoggedIn()) {
            finish();
        } else {
            loadDetail();
        }
    }

}
