/*
 * Shows the logged-in user's asset breakdown as text rows plus a donut chart whose centre shows
 * the total. initView creates the TotalAssetsPresenter and configures the chart once, and onStart
 * relies on that presenter existing. Each onStart, and each retry after an error, shows the
 * loading state and asks the presenter to load. The presenter then calls back either showAssets
 * with a MyTotalAssetsBean or onResult on failure. showAssets formats every string amount through
 * formatMoney, refills the shared slices list and hands it to showPieChart. The arrow icons, wired
 * in initData, expand and collapse the detail rows.
 */
package com.ixremex.app.user.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.model.bean.MyTotalAssetsBean;
import com.ixremex.app.user.presenter.TotalAssetsPresenter;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyTotalAssetsActivity extends LoadingBaseActivity implements View.OnClickListener {

    /**
     * 标题栏
     */
    // 标题返回
    @BindView(R.id.iv_title_return)
    ImageView mIvBack;
    // 标题名称
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    // 标题栏分割线
    @BindView(R.id.v_title_divider_)
    View mVTitleDivider;

    /**
     * Shows availAmt; the two account rows under it live in mRlBalance and are toggled by
     * mIvBalanceArrow.
     */
    @BindView(R.id.tv_my_total_avail_all_money)
    TextView mTvTotalBalanceMoney;

    @BindView(R.id.iv_my_total_balance_arrow)
    ImageView mIvBalanceArrow;

    @BindView(R.id.tv_my_assets_my_fixed_account_avail_money)
    TextView mTvMyFixedAccountMoney;

    @BindView(R.id.tv_my_assets_my_p2p_account_avail_money)
    TextView mTvMyP2pAccountMoney;

    @BindView(R.id.rl_my_total_assets_balance_detail_parent)
    RelativeLayout mRlBalance;

    // 总理财可用金额
    @BindView(R.id.tv_my_total_my_p2p_money)
    TextView mTvTotalP2pMoney;
    // my p2p箭头
    @BindView(R.id.iv_my_total_my_p2p_arrow)
    ImageView mIvP2pArrow;
    // my_p2p详情
    @BindView(R.id.rl_my_total_assets_my_p2p_detail_parent)
    RelativeLayout mRlMyP2p;
    // 我的p2p待收本金
    @BindView(R.id.tv_my_assets_my_p2p_capital_money)
    TextView mTvP2pCollectionMoney;
    // 我的p2p待收收益金额
    @BindView(R.id.tv_my_assets_my_p2p_earnings_money)
    TextView mTvP2pEarningsMoney;

    @BindView(R.id.tv_my_total_my_fixed_avail_money)
    TextView mTvToatlMyFixedAvailMoney;
    @BindView(R.id.iv_my_total_my_fixed_arrow)
    ImageView mIvMyFixedArrow;

    @BindView(R.id.tv_my_assets_fixed_collection_money)
    TextView mTvMyFixedCollectionMoney;

    @BindView(R.id.tv_my_assets_fixed_earnings_money)
    TextView mTvMyFixedEarningsMoney;
    @BindView(R.id.rl_my_total_assets_fixed_detail_parent)
    RelativeLayout mRlMyFixed;

    /**
     * Shows zttram, which is also the fifth slice of the chart.
     */
    @BindView(R.id.tv_my_total_assets_withdraw_money)
    TextView mTvWithdrawMoney;
    @BindView(R.id.tv_my_total_assets_freeze_money)
    TextView mTvFreezeMoney;
    @BindView(R.id.pc_my_assets_pie_chart)
    PieChart mPieChart;

    private TotalAssetsPresenter presenter;

    /**
     * Hidden in initView, so the currentAmt that showAssets writes into mTvMyChangeMoney is not
     * displayed.
     */
    @BindView(R.id.ll_my_total_assets_change_money)
    LinearLayout mLlChangeMoneyParent;

    @BindView(R.id.tv_my_total_my_change_money)
    TextView mTvMyChangeMoney;

    @BindView(R.id.tv_my_total_my_fund_money)
    TextView mTvFundMoney;

    @BindView(R.id.iv_my_total_fund_arrow)
    ImageView mIvFundArrow;

    @BindView(R.id.tv_my_currency_fund_money)
    TextView mTvCurrencyFundMoney;
    @BindView(R.id.rl_my_total_currency_fund_parent)
    RelativeLayout mRlCurrencyFund;

    /**
     * Reused for every load; showAssets clears it first, so repeated onStart loads do not stack
     * old slices onto the chart.
     */
    private ArrayList<Slice> slices = new ArrayList<>();

    /**
     * One chart segment: a raw amount and its color. Because the chart uses percent values, a
     * segment's share is its value divided by the sum of all values.
     */
    class Slice {
        float value;
        int color;

        Slice(float value, int color) {
            this.value = value;
            this.color = color;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_assets_layout;
    }

    @Override
    public void initView() {
        mTvTitle.setText("我的资产明细");
        presenter = new TotalAssetsPresenter(this);
        mLlChangeMoneyParent.setVisibility(View.GONE);
        setupPieChart();
    }

    /**
     * Turns the chart into a thin ring with text in the middle. Legend, description, rotation, tap
     * highlighting and entry labels are all switched off, so only colors and the centre text carry
     * information. Until data arrives, the centre reads "0.00".
     */
    private void setupPieChart() {
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);

        mPieChart.getLegend().setEnabled(false);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setCenterText(buildCenterText("0.00"));

        mPieChart.setNoDataText("暂无数据");

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(255);

        // A hole of 90% of the radius leaves a ring one tenth as thick. A zero transparent-circle
        // radius removes the translucent band at the hole's edge.
        mPieChart.setHoleRadius(90f);
        mPieChart.setTransparentCircleRadius(0f);

        mPieChart.setDrawCenterText(true);

        // MPAndroidChart measures angles clockwise from the 3 o'clock position, so -90 starts the
        // first slice at 12 o'clock.
        mPieChart.setRotationAngle(-90);
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.setDrawEntryLabels(false);
    }

    private void showPieChart(String value, List<Slice> slices) {

        // Entries and colors are built in the same order, so color i paints entry i. A mismatch in
        // order would recolor the wrong asset.
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (Slice slice : slices) {
            entries.add(new PieEntry(slice.value));
            colors.add(slice.color);
        }

        PieDataSet dataSet = new PieDataSet(entries, "hfaxLabel");

        dataSet.setDrawIcons(false);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setHighlightEnabled(false);
        data.setDrawValues(false);
        mPieChart.setData(data);

        // Clears any highlighted entry before the redraw and the 500 ms sweep animation.
        mPieChart.highlightValues(null);

        mPieChart.setCenterText(buildCenterText(value));

        mPieChart.invalidate();

        mPieChart.animateY(500, Easing.EasingOption.EaseInOutQuad);
    }

    // 初始化数据
    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        mIvBalanceArrow.setOnClickListener(this);
        mIvP2pArrow.setOnClickListener(this);
        mIvMyFixedArrow.setOnClickListener(this);
        mIvFundArrow.setOnClickListener(this);
    }

    /**
     * Builds the two-line centre label. The title range [0, title.length()) is 1.2x size and grey.
     * The rest, from the newline to the end, is 2x size, bold and dark. Example: s = "1,234.56"
     * gives "总资产(元)\n1,234.56", 15 chars; the title span covers 0..6 and the amount span covers
     * 6..15.
     */
    private SpannableString buildCenterText(String s) {
        String title = "总资产(元)";
        SpannableString spannableString = new SpannableString(title + "\n" + s);
        // 首行显示的字体样式
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, title.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8F8E94")), 0, title.length(), 0);
        // 第二行显示的字体样式
        spannableString.setSpan(new RelativeSizeSpan(2f), title.length(), spannableString.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), title.length(), spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3D3D3D")), title.length(), spannableString.length(), 0);
        return spannableString;
    }


    // 监听点击事件
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO analytics SDK before it is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {// 返回
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.iv_my_total_balance_arrow:// 可用余额详情
                toggleDetail(mRlBalance, mIvBalanceArrow);
                break;
            case R.id.iv_my_total_my_p2p_arrow:
                toggleDetail(mRlMyP2p, mIvP2pArrow);
                break;
            case R.id.iv_my_total_my_fixed_arrow:
                toggleDetail(mRlMyFixed, mIvMyFixedArrow);
                break;
            case R.id.iv_my_total_fund_arrow:
                toggleDetail(mRlCurrencyFund, mIvFundArrow);
                break;
        }
    }

    // 收起或展开item
    private void toggleDetail(RelativeLayout detail, ImageView arrow) {
        // isShown() is true only when the view and every ancestor are visible and attached. A
        // detail row under a hidden parent is therefore treated as closed and gets shown.
        if (detail == null || arrow == null) {
            return;
        }
        final boolean showed = detail.isShown();
        if (showed) {
            hideDetail(detail, arrow);
        } else {
            showDetail(detail, arrow);
        }

    }

    private void showDetail(RelativeLayout detail, ImageView arrow) {
        if (detail == null || arrow == null) {
            return;
        }
        // An up arrow marks an open row; hideDetail restores the down arrow.
        arrow.setImageResource(R.drawable.icon_arrow_up);
        detail.setVisibility(View.VISIBLE);
    }

    private void hideDetail(RelativeLayout detail, ImageView arrow) {
        if (detail == null || arrow == null) {
            return;
        }
        arrow.setImageResource(R.drawable.icon_arrow_down);
        // GONE also removes the row's space from the layout, so the rows below move up.
        detail.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so figures edited elsewhere are refreshed. The
        // loading state stays until showAssets or onResult hides it.
        showLoading();
        presenter.loadTotalAssets(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * A null bean only hides the loading state and leaves the previous values on screen. With a
     * positive total amount, five slices are drawn in a fixed order: available, P2P, fixed, fund,
     * zttram. Otherwise a single grey slice of value 1 fills the whole ring. Example: availAmt
     * "100", p2pAmt "300" and the rest "0" give 25% and 75% of the ring.
     */
    public void showAssets(MyTotalAssetsBean assets) {
        hideLoading2();
        if (assets != null) {
            mTvTotalBalanceMoney.setText(formatMoney(assets.availAmt)); // 可用余额
            mTvMyFixedAccountMoney.setText(formatMoney(assets.availFixAmt)); // 可用余额(定期账户)
            mTvMyP2pAccountMoney.setText(formatMoney(assets.availP2pAmt)); // 可用余额(P2P账户)
            mTvTotalP2pMoney.setText(formatMoney(assets.p2pAmt)); // my P2P金额(总)
            mTvP2pCollectionMoney.setText(formatMoney(assets.p2pbj)); // 待收本金
            mTvP2pEarningsMoney.setText(formatMoney(assets.p2psy)); // 待收收益
            mTvToatlMyFixedAvailMoney.setText(formatMoney(assets.fixedAmt)); // my固定金额(总)
            mTvMyFixedCollectionMoney.setText(formatMoney(assets.fixedbj)); // 待收本金
            mTvMyFixedEarningsMoney.setText(formatMoney(assets.fixedsy)); // 待收收益

            mTvFundMoney.setText(formatMoney(assets.totalFundAmt));// 基金总资产
            mTvCurrencyFundMoney.setText(formatMoney(assets.availFundAmt)); // 可用金额(活期宝)

            mTvMyChangeMoney.setText(formatMoney(assets.currentAmt));
            mTvWithdrawMoney.setText(formatMoney(assets.zttram));
            slices.clear();
            // The amount string decides which chart is drawn, while the slices themselves come
            // from the five parts, each read through toFloat so bad text becomes 0.
            if (!TextUtils.isEmpty(assets.amount) && Float.valueOf(assets.amount) > 0) {
                slices.add(new Slice(toFloat(assets.availAmt), getResources().getColor(R.color.show_avail_amt_color)));
                slices.add(new Slice(toFloat(assets.p2pAmt), getResources().getColor(R.color.show_p2p_amt_color)));
                slices.add(new Slice(toFloat(assets.fixedAmt), getResources().getColor(R.color.show_fixed_amt_color)));
                slices.add(new Slice(toFloat(assets.totalFundAmt), getResources().getColor(R.color.show_fund_amt_color)));
                slices.add(new Slice(toFloat(assets.zttram), getResources().getColor(R.color.show_zttram_amt_color)));
                showPieChart(formatMoney(assets.amount), slices);
            } else {
                // 无资产时显示灰色整圆
                slices.add(new Slice(1f, Color.parseColor("#F3F3F3")));
                showPieChart("0.00", slices);
            }
        }
    }

    /**
     * Null maps to 0. An empty or non-numeric string also maps to 0, much as formatMoney falls
     * back.
     */
    private Float toFloat(String amt) {
        try {
            return amt == null ? 0 : Float.valueOf(amt);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Input that WealthFormatter.isDigits rejects, including null, shows "0.00". Otherwise the
     * pattern groups thousands and keeps two decimals, so 1234.5 reads 1,234.50.
     */
    private String formatMoney(String money) {
        if (!WealthFormatter.isDigits(money)) {
            return "0.00";
        } else {
            return Utils.formatAmount("##,##0.00", money);
        }
    }

    /**
     * Every failure ends the same way: code and msg are ignored and the default error view is
     * shown, whose retry leads to onErrorRetry.
     */
    public void onResult(int code, String msg) {
        hideLoading2();
        showDefaultError();
    }

    @Override
    protected void onErrorRetry() {
        // Repeats the onStart request so that a successful retry flows back through showAssets.
        showLoading();
        presenter.loadTotalAssets(this);
    }

}
