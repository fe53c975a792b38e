/*
 * Shows the details of one fixed-term investment the user holds. launch puts four strings into the
 * Intent, and initView reads them back and creates the presenter. Each onStart closes the screen
 * if no user is logged in; otherwise it sends a request through the presenter, and so does a retry
 * after an error. The presenter answers with showDetail, which passes the bean to bindData to fill
 * the views, or with showMessage, which shows the error state. A collapsible earnings panel and a
 * pack-down arrow are kept in opposite visibility.
 */
package com.ixremex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.contract.RegularContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.RegularDetailBean;
import com.ixremex.app.user.presenter.RegularDetailPresenter;
import com.ixremex.app.wealth.model.bean.LabelsBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.wealth.widget.DetailSpecialtyTextView;
import com.ixremex.app.wealth.widget.TimeLineViewWithGray;
import com.ixremex.app.widget.DetailsEarningsLayoutView;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;

/**
 * 定期产品投资详情
 */
public class MyRegularInvestDetailActivity extends LoadingBaseActivity implements RegularContract.View3, View.OnClickListener {
  /**
   * These fields are filled by the companion binding class from the layout returned by
   * getLayoutId.
   */
  @BindView(R.id.tv_wealth_fixed_detail_backarticle_amount)
  TextView mTVBackarticleAmount;      //回款本金
  @BindView(R.id.tv_wealth_wealth_fixed_detail_state)
  TextView mTVDetailState;        //标签
  @BindView(R.id.tv_mine_regular_detail_capital)
  TextView mTVCapital;      //本金
  @BindView(R.id.tv_mine_regular_detail_expect_reta)
  TextView mTVExpectReta;    //预期利率
  @BindView(R.id.tv_mine_regular_detail_expect_reta_add)
  TextView mTVExpectRetaAdd;   //预期利率加息
  @BindView(R.id.tv_mine_regular_detail_day)
  TextView mTVDetailDay;   //投资天数
  @BindView(R.id.tv_mine_regular_detail_payment_method)
  TextView mTVPaymentMethod;   //回款方式
  @BindView(R.id.rl_mine_regular_details_top_layout)
  RelativeLayout mRlTopLayout;   //上层布局
  @BindView(R.id.ll_wealth_wealth_fixed_detail_labe_container)
  LinearLayout mLlLabeContainer;  //标签的容器
  @BindView(R.id.tvl_mine_regular_detail_time_line_gray)
  TimeLineViewWithGray mTVTimeLineGray;
  @BindView(R.id.ll_mine_regular_detail_introduce)
  LinearLayout mLLIntroduce; //产品介绍
  @BindView(R.id.sv_mine_regular_detail_sv)
  HfaxScrollView mSVScrollvIEW; //滚动容器
  @BindView(R.id.iv_mine_regular_detail_back)
  ImageView mIVBack;      //返回
  @BindView(R.id.tv_mine_regular_detail_title)
  TextView mTVTitle;    //标题
  @BindView(R.id.delv_regular_detail_earnings)
  DetailsEarningsLayoutView mEarningsLayoutView;
  @BindView(R.id.iv_mine_regular_detail_pack_down)
  ImageView mIvPackDown;

  /**
   * Created in initView with this activity as its view; requestDetail will not send a request
   * while it is null.
   */
  private RegularContract.Presenter presenter;
  private RegularDetailBean regularDetail;
  /**
   * Holds a copy of the last non-empty list of product introductions received.
   */
  private ArrayList<ProductIntroduceBean> introduceList = new ArrayList<>();
  /**
   * The four request parameters start as empty strings, but initView replaces them with
   * getStringExtra results, which are null when an extra is missing; requestDetail checks them
   * with isEmpty, which covers both cases.
   */
  private String productName = "";
  private String productId = "";
  private String journoNo = "";
  private String detailTag = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_regular_invest_detail;
  }

  @Override
  public void initView() {
    presenter = new RegularDetailPresenter(this);
    mIVBack.setOnClickListener(this);

    productName = getIntent().getStringExtra("productName");
    productId = getIntent().getStringExtra("productId");
    journoNo = getIntent().getStringExtra("journo");
    detailTag = getIntent().getStringExtra("detailTag");
    // The screen opens with the earnings panel expanded and the pack-down arrow hidden.
    expandEarnings();
    mEarningsLayoutView.initState();
    mEarningsLayoutView.setContentBackgroundColor(Color.WHITE);
  }

  @Override
  public void initData() {
    // The panel's own expand and collapse events call the same two helpers, so the arrow and the
    // panel always end up in opposite visibility.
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
    mIvPackDown.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        DetailsEarningsLayoutView earningsLayoutView = mEarningsLayoutView;
        // A DetailsEarningsLayoutView that is not a Dialog is shown directly; only a Dialog would
        // go through VdsAgent.showDialog.
        if (!((Object) earningsLayoutView instanceof Dialog)) {
          earningsLayoutView.show();
        } else {
          VdsAgent.showDialog((Dialog) (Object) earningsLayoutView);
        }
      }
    });
  }

  // 展开细节
  private void expandEarnings() {
    // The arrow is made INVISIBLE, so it keeps its space while hidden, whereas collapsing sets the
    // panel to GONE and gives its space back.
    mIvPackDown.setVisibility(View.INVISIBLE);
    mEarningsLayoutView.setVisibility(View.VISIBLE);
  }

  // 收起细节
  private void collapseEarnings() {
    mIvPackDown.setVisibility(View.VISIBLE);
    mEarningsLayoutView.setVisibility(View.GONE);
  }


  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    // Only the back icon uses this listener, so every other id falls through and nothing happens.
    switch (view.getId()) {
      case R.id.iv_mine_regular_detail_back:
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * The keys written here must match the ones initView reads, and the journo argument ends up in
   * the journoNo field.
   */
  public static void launch(Context context, String productName, String productId, String journo, String detailTag) {
    Intent intent = new Intent(context, MyRegularInvestDetailActivity.class);
    intent.putExtra("productName", productName);
    intent.putExtra("productId", productId);
    intent.putExtra("journo", journo);
    intent.putExtra("detailTag", detailTag);
    // Any non-null context passes this instanceof test, so the activity is started through
    // VdsAgent.startActivity.
    if (!(context instanceof Context)) {
      context.startActivity(intent);
    } else {
      VdsAgent.startActivity((Context) context, intent);
    }
  }

  /**
   * A null detail leaves the screen as it is: showContent is not called and no view changes.
   */
  private void bindData(RegularDetailBean detail) {
    regularDetail = detail;
    if (regularDetail != null) {
      showContent();

      // Both labels are hidden at the start of each bind so values from an earlier bind do not
      // remain; the branches below show them again when the data calls for it.
      mTVDetailState.setVisibility(View.INVISIBLE); //隐藏标签
      mTVExpectRetaAdd.setVisibility(View.GONE);//隐藏定期工厂加息

      //品名
      mTVTitle.setText(regularDetail.prdName);
      //回款本金
      if (!TextUtils.isEmpty(regularDetail.amountDue) && TextUtils.isDigitsOnly(regularDetail.amountDue)) {
        // For "htz" products with transt 2, 3 or 5, a range appears only when isEarningRang is "1"
        // and maxAmountDue is set and is not "0.00". For example, amountDue "1000" with
        // maxAmountDue "1200" shows both formatted amounts joined by "～".
        if (!TextUtils.isEmpty(regularDetail.productType) && "htz".equals(regularDetail.productType)
            && ("2".equals(regularDetail.transt) || "3".equals(regularDetail.transt) || "5".equals(regularDetail.transt))) {
          if (!TextUtils.isEmpty(regularDetail.isEarningRang) && "1".equals(regularDetail.isEarningRang)
              && !TextUtils.isEmpty(regularDetail.maxAmountDue) && !"0.00".equals(regularDetail.maxAmountDue)) {
            String maxAmountDueStr = Utils.formatAmount(regularDetail.maxAmountDue);
            String amountDueStr = Utils.formatAmount(regularDetail.amountDue);
            mTVBackarticleAmount.setText(amountDueStr + "～" + maxAmountDueStr);//回款本金 金额区间
          } else {
            String amountDueStr = Utils.formatAmount(regularDetail.amountDue);
            mTVBackarticleAmount.setText(amountDueStr);//回款本金 非金额区间
          }
        } else {
          // For other products, any maxAmountDue that parses above zero produces a range. A value
          // that is not numeric throws NumberFormatException, which is not caught here.
          if (!TextUtils.isEmpty(regularDetail.maxAmountDue) && Float.valueOf(regularDetail.maxAmountDue) > 0) {
            String maxAmountDueStr = Utils.formatAmount(regularDetail.maxAmountDue);
            String amountDueStr = Utils.formatAmount(regularDetail.amountDue);
            mTVBackarticleAmount.setText(amountDueStr + "～" + maxAmountDueStr);//回款本金 金额区间
          } else {
            String amountDueStr = Utils.formatAmount(regularDetail.amountDue);
            mTVBackarticleAmount.setText(amountDueStr);//回款本金 非金额区间
          }
        }
      } else {
        mTVBackarticleAmount.setText("__");
      }
      //本金
      if (!TextUtils.isEmpty(regularDetail.accuInvAmt) && TextUtils.isDigitsOnly(regularDetail.accuInvAmt)) {
        String accuInvAmtStr = Utils.formatAmount(regularDetail.accuInvAmt);
        mTVCapital.setText(accuInvAmtStr);
      } else {
        mTVCapital.setText("__");
      }
      //预期利率
      if (!TextUtils.isEmpty(regularDetail.annurate)) {
        // The expected rate follows the same product rule, but it uses isRateRange and maxrat, and
        // the raw strings are shown without formatting.
        if (!TextUtils.isEmpty(regularDetail.productType) && "htz".equals(regularDetail.productType)
            && ("2".equals(regularDetail.transt) || "3".equals(regularDetail.transt) || "5".equals(regularDetail.transt))) {
          if (!TextUtils.isEmpty(regularDetail.isRateRange) && "1".equals(regularDetail.isRateRange)
              && !TextUtils.isEmpty(regularDetail.maxrat) && !"0.00".equals(regularDetail.maxrat)) {
            mTVExpectReta.setText(regularDetail.annurate + "～" + regularDetail.maxrat);//利率区间
          } else {
            mTVExpectReta.setText(regularDetail.annurate);
          }
        } else {
          // The factory raise label can appear only when no range is shown. With modelflag "1" and
          // prtere "0.5" it reads "+ 0.5%". A prtere that cannot be parsed is caught, and the
          // label stays hidden.
          if (!TextUtils.isEmpty(regularDetail.maxrat) && Float.valueOf(regularDetail.maxrat) > 0.0f) {
            mTVExpectReta.setText(regularDetail.annurate + "～" + regularDetail.maxrat);//利率区间
          } else {
            mTVExpectReta.setText(regularDetail.annurate);
            // A modelflag other than "1" or "0" leaves the raise label as it was set at the top of
            // bindData, which is hidden.
            if (!TextUtils.isEmpty(regularDetail.modelflag)) {
              if ("1".equals(regularDetail.modelflag) && !TextUtils.isEmpty(regularDetail.prtere)) {  //是定期工厂
                try {
                  if (Float.parseFloat(regularDetail.prtere) > 0) {  //是定期工厂 并且 加息大于0
                    mTVExpectRetaAdd.setVisibility(View.VISIBLE);
                    mTVExpectRetaAdd.setText("+ " + regularDetail.prtere + "%");
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              } else if ("0".equals(regularDetail.modelflag)) {   //非定期工厂  隐藏定期工厂加息
                mTVExpectRetaAdd.setVisibility(View.GONE);
              }
            }
          }
        }
      } else {
        mTVExpectReta.setText("__");
      }
      //投资天数
      if (!TextUtils.isEmpty(regularDetail.deadline) && TextUtils.isDigitsOnly(regularDetail.deadline)) {
        mTVDetailDay.setText(regularDetail.deadline);
      } else {
        mTVDetailDay.setText("__");
      }
      //回款方式
      if (!TextUtils.isEmpty(regularDetail.paymentMode)) {
        mTVPaymentMethod.setText(regularDetail.paymentMode);
      } else {
        mTVPaymentMethod.setText("");
      }
      //标签状态
      if (!TextUtils.isEmpty(regularDetail.borrowStatus)) {
        mTVDetailState.setVisibility(View.VISIBLE);
        mTVDetailState.setText(regularDetail.borrowStatus);
      } else {
        mTVDetailState.setVisibility(View.INVISIBLE);
        mTVDetailState.setText("");
      }
      //时间线
      mTVTimeLineGray.setTimeLineBeans(detail.timeLines);
      //产品介绍
      mLLIntroduce.removeAllViews();
      if (regularDetail.productIntroduces != null && regularDetail.productIntroduces.size() > 0) {
        // introduceList changes only when the new list has entries; an empty or null list leaves
        // the previous copy in place.
        introduceList.clear();
        introduceList.addAll(regularDetail.productIntroduces);
        ProductIntroduceBean.IntroduceViewBinder.addIntroduceViews(regularDetail.productIntroduces, mLLIntroduce);
      }
      //标签
      mLlLabeContainer.removeAllViews();
      // Labels that are null or have no name are skipped. For example, [null, "", "New"] with the
      // status "Repaying" gives the container a status tag and then "New". If no label has a name,
      // the status tag is left out as well.
      if (detail.labels != null && detail.labels.size() > 0) {
        ArrayList<String> labelStrList = new ArrayList<>();
        for (LabelsBean label : detail.labels) {
          if (label != null && !TextUtils.isEmpty(label.name)) {
            labelStrList.add(label.name);
          }
        }
        // The container is filled only if at least one label has a name.
        if (labelStrList.size() > 0) {
          if (!TextUtils.isEmpty(regularDetail.borrowStatus)) {
            mLlLabeContainer.addView(createTagView(regularDetail.borrowStatus));
          }
          for (String tag : labelStrList) {
            if (!TextUtils.isEmpty(tag)) {
              DetailSpecialtyTextView textView = new DetailSpecialtyTextView(MyRegularInvestDetailActivity.this);
              textView.setText(tag);
              mLlLabeContainer.addView(textView);
            }
          }
        }
      }
      //收益情况
      mEarningsLayoutView.setData(detail.ticProfitSummary);
    }
  }

  /**
   * Builds the white, single-line, 10sp status tag on the drawable background. The 5dp right
   * margin is converted to pixels so the tags that follow are spaced apart.
   */
  private TextView createTagView(String tagName) {
    TextView tagView = new TextView(this);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.rightMargin = Utils.dip2px(this, 5);
    tagView.setLayoutParams(params);
    tagView.setTextColor(Color.parseColor("#ffffff"));
    float textSize = 10;
    tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    tagView.setBackgroundResource(R.drawable.shape_regular_detail_bg);
    tagView.setMaxLines(1);
    tagView.setText(tagName);
    return tagView;
  }

  /**
   * All four extras and the presenter must be present, or only a toast is shown. The loading
   * indicator shown here is hidden by showDetail or by showMessage. The detailTag
   * "benefitWalletDetail" chooses loadMoreRegular, and any other tag chooses loadRegular.
   */
  private void requestDetail() {
    if (TextUtils.isEmpty(productName) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(journoNo) || presenter == null
        || TextUtils.isEmpty(detailTag)) {
      showToast("请求参数错误");
    } else {
      showLoading();
      if ("benefitWalletDetail".equals(detailTag)) {
        presenter.loadMoreRegular(this, productName, productId, journoNo);
      } else {
        presenter.loadRegular(this, productName, productId, journoNo);
      }
    }
  }


  @Override
  public void showDetail(RegularDetailBean bean) {
    hideLoading2();
    bindData(bean);
  }

  /**
   * On failure the loader is hidden, the default error state is shown and the message appears as a
   * toast.
   */
  @Override
  public void showMessage(String message) {
    hideLoading2();
    showDefaultError();
    showToast(message);
  }

  @Override
  protected void onDestroy() {
    if (presenter != null)
      presenter.start();
    super.onDestroy();
  }


  /**
   * A retry sends the same request again with the stored parameters.
   */
  @Override
  protected void onErrorRetry() {
    super.onErrorRetry();
    requestDetail();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // This check runs on every start, including a return from another screen, so the details are
    // fetched again each time.
    if(!UserModel.isLoggedIn()) finish();
    else requestDetail();
  }
}
