/*
 * Shows the detail of one fixed-income product named by the productType and productId extras, and
 * reloads it through the presenter on every onStart and on retry. onFixedIncomeDetailLoaded resets
 * the screen state, fills the views and sets the buy button by the product's distribution state. A
 * weakly held DetailHandler runs two self-repeating message loops on the activity's fields.
 * Message what 1 animates the progress bar toward targetProgress. Message what 2 counts
 * remainingTime down and reloads the detail when it reaches zero. The progress animation starts
 * only once both the bar's completion callback and the data load have happened, in either order.
 */
package com.ixremex.app.wealth.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.WeakHandler;
import com.ixremex.app.wealth.contract.FixedIncomeDetailContract;
import com.ixremex.app.wealth.model.bean.DistWay;
import com.ixremex.app.wealth.model.bean.FixedIncomeDetailBean;
import com.ixremex.app.wealth.model.bean.LabelsBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.wealth.presenter.FixedIncomeDetailPresenterImpl;
import com.ixremex.app.wealth.widget.DetailSpecialtyTextView;
import com.ixremex.app.wealth.widget.TimeLineView;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.lib.ui.ArrowProgressBar;
import com.ixremex.lib.utils.Utils;

import java.text.DecimalFormat;

public class WealthFixedIncomeDetailActivity extends LoadingBaseActivity implements
        View.OnClickListener, FixedIncomeDetailContract.FixedIncomeDetailView, HfaxScrollView.OnScrollChangedListener {

  @BindView(R.id.iv_wealth_fixed_income_details_back) ImageView mIvBack;
  @BindView(R.id.tv_wealth_fixed_income_details_title) TextView mTvTitle;
  @BindView(R.id.tv_wealth_fixed_income_details_rate) TextView mTvRate;
  @BindView(R.id.tv_wealth_fixed_income_details_rate_add) TextView mTvRateAdd;
  @BindView(R.id.ll_wealth_fixed_income_details_labelContainer) LinearLayout mLlLabeContainer;
  @BindView(R.id.tv_wealth_fixed_income_details_day) TextView mTvDay;
  @BindView(R.id.tv_wealth_fixed_income_details_balance) TextView mTvBalance;
  @BindView(R.id.tv_wealth_fixed_income_details_balanceDes) TextView mTvBalanceDes;
  @BindView(R.id.tv_wealth_fixed_income_details_startMoney) TextView mTvStartMoney;
  @BindView(R.id.tvl_wealth_fixed_income_details_timeLine) TimeLineView mTvlTimeLine;
  @BindView(R.id.btn_wealth_fixed_income_details_buy) Button mBtnBuy;

  @BindView(R.id.sl_wealth_fixed_income_detail) HfaxScrollView mScrollView;
  @BindView(R.id.rl_wealth_fixed_income_items) RelativeLayout mTitleLayout;
  @BindView(R.id.rl_wealth_fixed_content) RelativeLayout mTopLayout;
  @BindView(R.id.ll_wealth_fixed_income_details_introduceContainer) LinearLayout mLlIntroduce;
  @BindView(R.id.ll_wealth_fixed_income_details_time) LinearLayout mLinearLayout;
  @BindView(R.id.tv_wealth_fixed_time) TextView mTime;
  private String productId;
  /**
   * Holds the activity weakly; its messages read and write progress, targetProgress, remainingTime
   * and the presenter.
   */
  private WeakHandler<WealthFixedIncomeDetailActivity> handler;
  private FixedIncomeDetailContract.FixedIncomeDetailPresenter presenter;
  /**
   * Current animated percentage, stepped by 1 per what-1 message.
   */
  private int progress = 0;
  /**
   * Percentage parsed from bean.schedule; the animation stops once progress reaches it or 100.
   */
  private double targetProgress = 0;
  @BindView(R.id.tv_wealth_fixed_income_details_income_desc)
  TextView mTvIncomeDesc;
  private String productType;
  @BindView(R.id.apb_wealth_fixed_income_details_progressBar)
  public ArrowProgressBar mArrowProgressBar;

  @Override protected int getLayoutId() {
    return R.layout.activity_wealth_fixed_income_details;
  }

  @Override public void initView() {
    Bundle bundle = getIntent().getExtras();
    handler = new DetailHandler(this);
    // Without extras no presenter is created and the buy listener is not set, so onStart and retry
    // load nothing.
    if (bundle != null) {
      productType = bundle.getString("productType");
      productId = bundle.getString("productId");
      presenter = new FixedIncomeDetailPresenterImpl(this);
      mArrowProgressBar.setShowMsgStart("已投");
      mArrowProgressBar.setShowMsgEnd("%");
      mBtnBuy.setOnClickListener(this);
    }
  }

  @Override public void initData() {
    mIvBack.setOnClickListener(this);//点击返回事件
    mArrowProgressBar.setOnProgressBarComplete(new ArrowProgressBar.OnProgressBarCompleteListener() {
      @Override public void onProgressBarComplete() {
        // progressReady is never reset, so after the first completion every later load starts the
        // animation as soon as its data arrives.
        progressReady = true;
        tryStartProgress();

      }
    });
    //卷滚事件
    mScrollView.setOnScallChangedListener(this);
  }

  @Override
  public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
    // y becomes the alpha, clamped to 0..255: y 100 gives alpha 100, and y 400 gives 255.
    // Math.abs(Integer.MIN_VALUE) stays negative, which the inner check turns into 0.
    int alpha = Math.abs(y);
    if (alpha <= 255) {
      if (alpha < 0) {
        alpha = 0;
      }
    } else {
      alpha = 255;
    }

    mTitleLayout.setBackgroundColor(Color.argb(alpha, 250, 86, 68));

  }

  @Override
  protected void onLoadState(int state) {
    // A non-zero state is added to the current top padding of both layouts, so each such call adds
    // on top of the previous ones.
    if (state != 0) {
      mTitleLayout.setPadding(mTitleLayout.getPaddingLeft(), mTitleLayout.getPaddingTop() + state,
          mTitleLayout.getPaddingRight(), mTitleLayout.getPaddingBottom());
      mTopLayout.setPadding(mTopLayout.getPaddingLeft(), mTopLayout.getPaddingTop() + state,
          mTopLayout.getPaddingRight(), mTopLayout.getPaddingBottom());
    }
  }

  @Override protected void onDestroy() {
    if (presenter != null) {
      presenter.start();
    }
    if (handler != null) {
      // Removing all messages stops both loops. Nulling handler makes tryStartProgress and the
      // presale branch skip sending.
      handler.removeCallbacksAndMessages(null);
    }
    handler = null;
    super.onDestroy();
  }

  private FixedIncomeDetailBean detailBean;
  private boolean progressReady = false;
  private boolean dataLoaded = false;
  /**
   * Reduced by 1000 on each one-second what-2 tick.
   */
  private long remainingTime = 0;

  @Override
  public void onFixedIncomeDetailLoaded(FixedIncomeDetailBean bean) {
    // A null bean only hides loading; the content stays hidden.
    hideLoading2();
    if (bean != null) {
      showContent();
      if ("novice".equals(bean.prdType)) {
        //新手标
        AnalyticsUtils.trackEvent("android_fixed_new");
      } else if ("tg".equals(bean.prdType)) {
        // no tracking for tg products
      } else {
        //其它定期标
        AnalyticsUtils.trackEvent("android_fixed_other");
      }
      //重置状态
      resetState();
      // resetState, called just above, runs first because a reload, such as the one after a
      // countdown, can bring a different distway. It also stops any running progress or countdown
      // loop before the new values are set.
      detailBean = bean;
      // Only ON_SALE enables the button; every other state leaves it disabled from resetState and
      // changes only its text.
      if (DistWay.ON_SALE.equals(bean.distway)) {
        //立即投资
        mBtnBuy.setEnabled(true);
        mBtnBuy.setText("立即投资");
      } else if (DistWay.PRESALE.equals(bean.distway)) {
        //等待投资
        mLinearLayout.setVisibility(View.VISIBLE);
        // The countdown starts only for a digits-only reTimeStamp above zero. Message 2 is sent at
        // once to show the first value.
        if (!TextUtils.isEmpty(bean.reTimeStamp) && TextUtils.isDigitsOnly(
            bean.reTimeStamp) && Long.parseLong(bean.reTimeStamp) > 0) {
          remainingTime = Long.parseLong(bean.reTimeStamp);
          if (handler != null) {
            handler.sendEmptyMessage(2);
          }
        }
      } else if (DistWay.SOLD_OUT.equals(bean.distway)) {
        //已卖光
        mBtnBuy.setText("已卖光");
      } else if (DistWay.FAILED.equals(bean.distway)) {
        //已流标
        mBtnBuy.setText("已流标");
      } else if (DistWay.SUSPENDED.equals(bean.distway)) {
        //暂停申购
        mBtnBuy.setText("暂停申购");
        mBtnBuy.setBackgroundColor(Color.parseColor("#FFFFCAC4"));
      }

      if (!TextUtils.isEmpty(bean.schedule)) {
        // schedule holds a percentage string such as "37.5"; an empty value means no progress.
        targetProgress = Double.parseDouble(bean.schedule);
      } else {
        targetProgress = 0;
      }
      // Set before tryStartProgress below, so the animation can start if the bar is already ready.
      dataLoaded = true;
      mTvTitle.setText(bean.prdName);
      mTvRate.setText(bean.annurate);
      if (!TextUtils.isEmpty(bean.modelflag)) {
        // With modelflag "1" and a positive prtere such as "0.5", the extra rate shows as "+0.5%".
        // A zero or unparsable value leaves it hidden from resetState.
        if ("1".equals(bean.modelflag) && !TextUtils.isEmpty(bean.prtere)) {
          try {
            float value = Float.parseFloat(bean.prtere);
            if (value > 0) {
              mTvRateAdd.setVisibility(View.VISIBLE);
              mTvRateAdd.setText(String.format("+%s%%", bean.prtere));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if ("0".equals(bean.modelflag)) {
          mTvRateAdd.setVisibility(View.GONE);
        }
      }

      // Old labels are cleared, and an empty or null list leaves none.
      mLlLabeContainer.removeAllViews();
      if (bean.labels != null && bean.labels.size() > 0) {
        for (LabelsBean labelsBean : bean.labels) {
          if (labelsBean != null && !TextUtils.isEmpty(labelsBean.name)) {
            DetailSpecialtyTextView textView = new DetailSpecialtyTextView(this);
            textView.setText(labelsBean.name);
            mLlLabeContainer.addView(textView);
          }
        }
      }
      mTvDay.setText(bean.deadline);
      // isDigitsOnly rejects signs and decimal points, so an amount like "1000.50" leaves the
      // balance text unchanged.
      if (!TextUtils.isEmpty(bean.residAmt) && TextUtils.isDigitsOnly(bean.residAmt)) {
        String s = Utils.formatAmount("##,##0.00", bean.residAmt);
        mTvBalance.setText(s);
      }
      if (!TextUtils.isEmpty(bean.startAmt) && TextUtils.isDigitsOnly(bean.startAmt)) {
        // Index 0 and index 1 of the returned array are joined before the suffix.
        String startAmtUnit[] =
            Utils.getAmountAndUnitZero(Long.valueOf(bean.startAmt));//起投金额拼接单位
        mTvStartMoney.setText(String.format("%s%s起投", startAmtUnit[0], startAmtUnit[1]));
      }
      mTvIncomeDesc.setText(bean.paymentMode);
      mTvlTimeLine.setTimeLineBeans(bean.timeLines);
      // The introduce views are cleared on each load so a reload does not duplicate them.
      mLlIntroduce.removeAllViews();
      if (bean.productIntroduces != null && bean.productIntroduces.size() > 0) {
        ProductIntroduceBean.IntroduceViewBinder.addIntroduceViews(bean.productIntroduces,
            mLlIntroduce);
      }
      tryStartProgress();
    }
  }

  /**
   * Returns the screen to its pre-load state: the button is visible but disabled, the countdown
   * row and extra rate are hidden, progress is zeroed and dataLoaded is false. Pending what-1 and
   * what-2 messages are dropped so the old loops stop.
   */
  private void resetState() {
    remainingTime = 0;//重置剩余时间
    mBtnBuy.setVisibility(View.VISIBLE);
    mBtnBuy.setEnabled( false );
    mLinearLayout.setVisibility( View.GONE );
    mTvRateAdd.setVisibility(View.GONE);
    progress = 0;
    targetProgress = 0;
    dataLoaded = false;
    if (handler != null) {
      handler.removeMessages(1);
      handler.removeMessages(2);
    }
  }

  @Override public void onFixedIncomeDetailError(int errorCode, String errorMsg) {
    showDefaultError();
    mArrowProgressBar.setProgress(0);
    hideLoading2();
  }

  @Override @Instrumented public void onClick(View v) {
    VdsAgent.onClick(this, v);
    switch (v.getId()) {
      case R.id.iv_wealth_fixed_income_details_back:
        finish();
        break;
      case R.id.btn_wealth_fixed_income_details_buy:
        onBuyClick();
        break;
    }
  }

  private void onBuyClick() {
    // Logged-out users go to LoginActivity; onStart reloads the detail, so coming back refreshes
    // the screen.
    if ( !UserModel.isLoggedIn() ) {
      Intent intent = new Intent( this, LoginActivity.class );
      try {
        VdsAgent.startActivity( this, intent );
      } catch ( Exception e ) {
        e.printStackTrace();
      }

    } else {
      //判断是否是新手标
      if ( "1".equals( detailBean.isBought ) ) {
        showToast( "您已投过新手标，这个福利留给新朋友" );
      } else {
        if ( "tg".equals( detailBean.prdType ) ) {
          // no tracking for tg products
        } else {
          AnalyticsUtils.trackEvent("android_fixed_other_apply_click");
        }
        UserModel.checkDepositWithTip(this, "fix",
            "示例平台已接入厦门银行资金存管系统，充值、投资、提现等资金操作均需先开通厦门银行个人存管账户。", "fix",
            "您尚未关联定期账户，需要关联定期账户后，才能购买定期产品。", "您尚未绑定银行卡，\n无法完成出借。",
            new UserModel.ResultCallback() {
              @Override
              public boolean onResult(String msg, boolean isRedirect) {
                // An empty msg with isRedirect opens the H5 invest page, with the :productType and
                // :productId placeholders replaced in the built URL. A non-empty msg is shown as a
                // toast. Both cases return true; an empty msg without redirect returns false.
                if (TextUtils.isEmpty(msg)) {
                  if (isRedirect) {
                    H5Activity.start(WealthFixedIncomeDetailActivity.this,
                        UrlHelper.buildH5Url("invest.html#/fix/:productType/:productId").
                            replace(":productType", detailBean.prdType).
                            replace(":productId", detailBean.prdId));
                    return true;
                  }
                } else {
                  showToast(msg);
                  return true;
                }
                return false;
              }
            }
        );
      }
    }
  }

  private void tryStartProgress() {
    // Needs both flags. If the data arrives first, dataLoaded is set but nothing is sent; the
    // later bar completion then sends message 1. Either order starts the loop once both are true.
    if (progressReady && dataLoaded && handler != null) {
      handler.sendEmptyMessage(1);
    }

  }

  @Override protected void onStart() {
    super.onStart();
    // Reloads on every start, so returning from login or other screens shows fresh state.
    if (presenter != null) {
      showLoading();
      presenter.loadFixedIncomeDetail(WealthFixedIncomeDetailActivity.this, productType, productId);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override protected void onErrorRetry() {
    super.onErrorRetry();
    if (presenter != null) {
      showLoading();
      presenter.loadFixedIncomeDetail(WealthFixedIncomeDetailActivity.this, productType, productId);
    }
  }

  public static void start(Context context, String productType, String productId) {
    Intent intent = new Intent(context, WealthFixedIncomeDetailActivity.class);
    intent.putExtra("productType", productType);
    intent.putExtra("productId", productId);
    // For any non-null context the instanceof test is true, so VdsAgent.startActivity is used.
    if (!(context instanceof Context)) {
      context.startActivity(intent);
    } else {
      VdsAgent.startActivity( context, intent );
    }
  }

  /**
   * Static, so it holds no implicit reference to the activity. The activity is reached through
   * getReferent, and a null referent makes each message do nothing.
   */
  private static class DetailHandler extends WeakHandler<WealthFixedIncomeDetailActivity> {

    DetailHandler(WealthFixedIncomeDetailActivity target) {
      super(target);
    }

    @Override public void handleMessage(Message msg) {
      WealthFixedIncomeDetailActivity activity = getReferent();
      if (activity != null) {
        switch (msg.what) {
          case 1:
            // Example: with targetProgress 37.5, progress steps 0, 1, ..., 38 every 5 ms. At 38
            // the check passes, so the loop stops with the bar at 38 and the text "37.5".
            activity.mArrowProgressBar.setProgress(activity.progress);
            // The 100 cap stops the loop even if schedule parses above 100.
            if (activity.progress >= activity.targetProgress || activity.progress >= 100) {
              removeMessages(1);
              activity.mArrowProgressBar.setText(
                  new DecimalFormat("##0.##").format(activity.targetProgress));
            } else {
              activity.progress++;
              sendEmptyMessageDelayed(1, 5);
            }

            break;
          case 2:
            // Example: remainingTime 3000 shows 3000, 2000, 1000 and 0 at one-second steps. The
            // zero tick then reloads the detail, and its resetState clears the countdown.
            activity.mTime.setText(String.format("剩余时间：%s",
                WealthFormatter.formatDuration(activity.remainingTime)));
            if ( activity.remainingTime <= 0 ) {
              removeMessages(2);
              if (activity.presenter != null) {
                activity.showLoading();
                activity.presenter.loadFixedIncomeDetail(activity, activity.productType, activity.productId);
              }
            } else {
              activity.remainingTime -= 1000;
              sendEmptyMessageDelayed( 2, 1000 );
            }
            break;
        }
      }
    }
  }

}
