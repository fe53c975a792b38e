/*
 * Lists the user's regular investments in two tabs, in progress and finished, paged ten at a time
 * through RegularPresenter. Each start reloads page 1 of the current tab, or closes the screen if
 * the user is logged out. A tab tap posts a PageState event, which registerEvent turns into
 * switchTab to recolor the tabs and reload. Pull-to-refresh asks for page 1, load-more asks for
 * the page after the last one received, and showRegular resets or extends investmentBeans.
 * Scrolling shows a floating view, and tapping a row opens a detail screen chosen by the row's
 * fields.
 */
package com.ixremex.app.user.view;

import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.adapter.RegularViewAdapter;
import com.ixremex.app.user.contract.RegularContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.InvestmentListBean;
import com.ixremex.app.user.model.bean.MineRegularBean;
import com.ixremex.app.user.model.bean.PageState;
import com.ixremex.app.user.presenter.RegularPresenter;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.app.wealth.view.WealthFixedIncomeDetailActivity;
import com.ixremex.app.wealth.view.WealthFloatingProfitDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 我的定期列表页面 */

public class MyRegularActivity extends LoadingBaseActivity
        implements BGARefreshLayout.BGARefreshLayoutDelegate ,RegularContract.View2 {


  @BindView(R.id.ll_mine_regular_investting2)
  LinearLayout llInvestting;
  @BindView(R.id.ll_mine_regular_finish2)
  LinearLayout llFinish;
  @BindView(R.id.iv_title_return)
  ImageView ivTitleReturn;
  @BindView(R.id.tv_title_content)
  TextView tvTitle;
  @BindView(R.id.tv_mine_regular_investting_text)
  TextView tvInvesttingText;
  @BindView(R.id.tv_mine_regular_investting_line1)
  View vRegularInvesttingView;
  @BindView(R.id.tv_mine_regular_finish_view1)
  View vFinishView;
  @BindView(R.id.tv_mine_regular_finish_text)
  TextView tvFinishText;
  @BindView(R.id.bga_refresh_mine_regular)
  BGARefreshLayout   mRefreshLayout;
  @BindView(R.id.recyclerView_mine_regular)
  RecyclerView       mRecyclerView;
  @BindView(R.id.layout_mine_regular_floating)
  LinearLayout mLlFloatingView;

  /**
   * Typed as the contract's Model but created as a RegularPresenter; it is stopped in onDestroy.
   */
  private RegularContract.Model presenter;

  /**
   * Runs the delayed no-more-data steps in load-more.
   */
  private Handler                    handler       = new Handler();
  /**
   * One MineRegularBean per page received since the last reset; the pageNum and totalPageNum of
   * the last entry drive load-more.
   */
  private ArrayList<MineRegularBean> regularBeans  = new ArrayList<>();
  /**
   * Rows given to the adapter at construction. They hold every received page's items, plus a
   * trailing isEmpty marker row for an empty result; each change is followed by
   * notifyDataSetChanged.
   */
  private ArrayList<InvestmentListBean> investmentBeans
                                                   = new ArrayList<>();
  private LinearLayoutManager  layoutManager;
  private RegularViewAdapter        adapter;


  /**
   * Current tab: 1 for in progress, 2 for finished. This matches the PageState page posted by the
   * tab clicks and is sent as invStatus.
   */
  private int invStatus = 1;
  private boolean firstLoad = true;
  /**
   * Pixels the first row must scroll up before the floating view shows; a PageState with page -1
   * can replace this value.
   */
  private int scrollThreshold = 10;
  /**
   * Cached visibility, so updateFloatingVisibility changes the view only when the state flips.
   */
  private boolean floatingVisible = false;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_mine_regular;
  }

  @Override
  public void initView() {
    tvTitle.setText("我的定期");
    presenter = new RegularPresenter(this);
    mRefreshLayout.setDelegate(this);
    mRefreshLayout.setRefreshViewHolder(RefreshUtils.createRefreshViewWithLoading(this, true));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    // The adapter starts with tab 1; switchTab changes its list type later.
    adapter = new RegularViewAdapter(investmentBeans, invStatus);
    mRecyclerView.setAdapter(adapter);
    mLlFloatingView.setVisibility(View.GONE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Both logged-in branches load data, so every start refreshes the list, for example when
    // returning from a detail screen; a logged-out user is taken off the screen.
    if (firstLoad && UserModel.isLoggedIn()){
      firstLoad = false;
      loadData();
    }else if (UserModel.isLoggedIn()){
      loadData();
    }else{
      // TODO: 登陆后再跳转回来，暂时没做
      finish();
    }
  }

  /**
   * 加载数据
   */
  public void loadData(){
    if(presenter == null){
      return;
    }
    // 显示加载中的界面
    showLoading();
    // Always starts again at page 1 of the current tab, so showRegular replaces the list rather
    // than appending.
    requestList(invStatus, 1);
  }

  /**
   * 设置悬浮试图的可见性
   * @param floatViewVisible
   */
  private void setFloatingVisible(boolean floatViewVisible){
    this.floatingVisible = floatViewVisible;
    // The flag is updated even if the view is null; only the visibility change needs the view.
    if (mLlFloatingView != null) {
      mLlFloatingView.setVisibility(floatViewVisible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * 获取悬浮试图的可见性
   * @return
   */
  private boolean isFloatingVisible(){
    return this.floatingVisible;
  }

  @Override
  public void initData() {
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Each scroll step checks the floating view again.
        updateFloatingVisibility();
      }
    });
    if (adapter != null){
      adapter.setOnItemClickListener(new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          // Taps on a null row or on the trailing isEmpty marker row do nothing.
          InvestmentListBean bean = investmentBeans.get(position);
          if (null != bean && !bean.isEmpty) {
            // A row with isShowDetail "0" only shows its showDetailMsg as a toast.
            if (canShowDetail(bean)) {
              // A transt of "0" opens the product detail, picked by type "2" or "3"; any other
              // type does nothing. Any other transt opens this investment's own detail using
              // journo.
              if ("0".equals(bean.transt)) {
                String type = bean.type;
                if ("2".equals(type)) {
                  WealthFixedIncomeDetailActivity.start(MyRegularActivity.this, bean.prdType, bean.prdId);
                } else if ("3".equals(type)) {
                  WealthFloatingProfitDetailActivity.start(MyRegularActivity.this, bean.prdType, bean.prdId);
                }
              } else {
                MyRegularInvestDetailActivity.launch(MyRegularActivity.this, bean.prdType, bean.prdId, bean.journo, "regularDetail");
              }
            } else {
              showToast(bean.showDetailMsg);
            }
          }
        }
      });
    }
  }

  /**
   * 根据RecyclerView滚动位置切换悬浮控件可见性
   */
  private void updateFloatingVisibility() {
    if (layoutManager == null) {
      return;
    }
    // Only a first row at position 0 is measured, and there the estimate reduces to -top, which is
    // how far it has scrolled up. For example, with a threshold of 10, top -15 gives 15 and shows
    // the view, while top -4 gives 4 and hides it. Any other first position shows the view.
    int position = layoutManager.findFirstVisibleItemPosition();
    View view = layoutManager.findViewByPosition(position);
    if (position == 0 && null != view) {
      int disTypeEst = position * view.getHeight() - view.getTop();
      if (disTypeEst >= scrollThreshold && !isFloatingVisible()) {
        setFloatingVisible(true);
      } else if (disTypeEst < scrollThreshold && isFloatingVisible()) {
        setFloatingVisible(false);
      }
    } else {
      setFloatingVisible(true);
    }
  }


  private boolean canShowDetail(InvestmentListBean bean) {
    if (bean != null) {
      // Only an explicit "0" blocks the detail; a null bean or any other value allows it.
      return !"0".equals(bean.isShowDetail);
    }
    return true;
  }


  @OnClick({
          R.id.ll_mine_regular_investting2,
          R.id.ll_mine_regular_finish2,
          R.id.iv_title_return,
  })
  @Instrumented
 public void onClick(View view) {
   // VdsAgent is told of the click before the click is handled.
   VdsAgent.onClick(this, view);
   switch (view.getId()){
     case R.id.iv_title_return:
       finish();
       break;
     case R.id.ll_mine_regular_investting2:
       // Tab taps do not switch tabs directly: they post PageState(1) or PageState(2), which
       // registerEvent receives and passes to switchTab.
       EventBusUtils.post(new PageState(1));
       break;
     case R.id.ll_mine_regular_finish2:
       EventBusUtils.post(new PageState(2));
       break;
   }
 }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void registerEvent(PageState msg) {
    if (null != msg) {
      // A page other than -1 selects that tab. With page -1, a totalPages other than -1 becomes
      // the new scroll threshold instead.
      if (-1 != msg.getPage()) {
        switchTab(msg.getPage());
      } else {
        if (-1 != msg.getTotalPages()) {
          scrollThreshold = msg.getTotalPages();
        }
      }
    }
  }

  private void switchTab(int status) {
    invStatus = status;
    // The selected tab gets red text and a red underline, the other gets gray text and a white
    // underline, and the adapter is given the new list type in both cases.
    if (status == 1) {
      adapter.setListType(status);
      tvInvesttingText.setTextColor(Color.parseColor("#fa5644"));
      vRegularInvesttingView.setBackgroundColor(Color.parseColor("#fa5644"));
      tvFinishText.setTextColor(Color.parseColor("#3D3D3D"));
      vFinishView.setBackgroundColor(Color.parseColor("#ffffff"));
    } else {
      adapter.setListType(status);
      tvInvesttingText.setTextColor(Color.parseColor("#3D3D3D"));
      vRegularInvesttingView.setBackgroundColor(Color.parseColor("#ffffff"));
      tvFinishText.setTextColor(Color.parseColor("#fa5644"));
      vFinishView.setBackgroundColor(Color.parseColor("#fa5644"));
    }
    // Reloads page 1 for the new tab; the old tab's rows stay until showRegular resets the list.
    loadData();
  }


  /**
   * 当下拉刷新的时候执行
   * @param refreshLayout 要刷新的布局
   */
  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    // Refresh skips the loading view and just asks for page 1 again; showRegular ends the refresh
    // animation.
    requestList(invStatus, 1);
  }


  private void requestList(int invStatus, int page){
    if (presenter == null) {
      return;
    }
    HashMap<String, Object> paramsMap = new HashMap<>();
    paramsMap.put("invStatus", invStatus);
    paramsMap.put("pageNum", page);
    // Page size is fixed at 10; pageNum counts from 1, which is what loadData and refresh send.
    paramsMap.put("pageSize", 10);
    presenter.requestRegular(this, paramsMap);
  }



  /**
   * 当下滑刷新时执行
   * @param refreshLayout 要刷新的布局
   * @return
   */
  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    boolean canLoadMore = false;
    // A short list whose second row is the isEmpty marker is the empty state, so false is returned
    // and nothing more loads.
    if (investmentBeans.size() <= 2 && investmentBeans.size() > 0) {
      InvestmentListBean investmentListBean = investmentBeans.get(1);
      if (null != investmentListBean && investmentListBean.isEmpty) {
        return canLoadMore;
      }
    }
    if(regularBeans.size()>0) {
      MineRegularBean mineRegularBean = regularBeans.get(regularBeans.size() - 1);
      // Last page reached: after 300 ms a no-more-data toast shows and loading-more ends, and 310
      // ms after that the floating view is checked again. Returning true lets the layout show its
      // loading-more state until endLoadingMore.
      if (mineRegularBean != null && mineRegularBean.pageNum == mineRegularBean.totalPageNum) {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (getResources() != null)
              showToast(getResources().getString(R.string.noMoreData));
            if (mRefreshLayout != null) {
              mRefreshLayout.endLoadingMore();

              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  updateFloatingVisibility();
                }
              }, 310L);

            }
          }
        }, 300L);
        canLoadMore = true;
      } else if (mineRegularBean != null && presenter != null) {
        requestList(invStatus, mineRegularBean.pageNum + 1);
        canLoadMore = true;
      }
    }
    return canLoadMore;
  }

  /**
   * 呈现数据和界面效果
   *
   * @param bean
   */
  @Override
  public void showRegular(MineRegularBean bean) {
    // Both refresh states are ended because this method answers first loads, refreshes and
    // load-more alike.
    mRefreshLayout.endRefreshing();
    mRefreshLayout.endLoadingMore();
    hideLoading2();
    // No bean, no items, or exactly one item counts as empty. The rows are replaced by
    // ensureItems' items plus an isEmpty marker row, and showContent is not called.
    if (bean == null || bean.items == null || bean.items.size() == 1) {
      MineRegularBean theBean = ensureItems(bean);
      regularBeans.clear();
      investmentBeans.clear();
      investmentBeans.addAll(theBean.items);
      regularBeans.add(theBean);
      InvestmentListBean investmentListBean = new InvestmentListBean();
      //设置最后一个为为空的类型
      investmentListBean.isEmpty = true;
      investmentBeans.add(investmentListBean);
      adapter.notifyDataSetChanged();
    } else {
      showContent();
      // A pageNum of 1 or less replaces everything; a later page is appended after its first row
      // is dropped.
      if (bean.pageNum <= 1) {
        regularBeans.clear();
        investmentBeans.clear();
      } else {
        // A later page also starts with the summary row RegularListModel puts first; only the
        // first page's stays, at the top.
        bean.items.remove(0);
      }
      investmentBeans.addAll(bean.items);
      regularBeans.add(bean);
      adapter.notifyDataSetChanged();
    }

  }

  private MineRegularBean createEmptyBean() {
    MineRegularBean mineRegularBean = new MineRegularBean();
    // With pageNum equal to totalPageNum, load-more treats this placeholder as the last page.
    mineRegularBean.pageNum = 0;
    mineRegularBean.totalPageNum = 0;
    return mineRegularBean;
  }

  private InvestmentListBean createEmptyInvestmentBean() {
    InvestmentListBean investmentListBean = new InvestmentListBean();
    // The three fields start as "0" rather than null.
    investmentListBean.addzpy = "0";
    investmentListBean.adexpy = "0";
    investmentListBean.adysam = "0";
    return investmentListBean;
  }


  @NonNull
  public MineRegularBean ensureItems(MineRegularBean mineRegularBean) {
    // A null bean becomes a placeholder holding one zero row, and a bean with null items gains
    // that row. A bean that has items is returned unchanged.
    if (null == mineRegularBean) {
      mineRegularBean = createEmptyBean();
      mineRegularBean.items = new ArrayList<>();
      mineRegularBean.items.add(createEmptyInvestmentBean());
    } else if (mineRegularBean.items == null) {
      mineRegularBean.items = new ArrayList<>();
      mineRegularBean.items.add(createEmptyInvestmentBean());
    }
    return mineRegularBean;
  }

  /**
   * 显示信息
   *
   * @param message
   */
  @Override
  public void showMessage(String message) {
    // An error ends both refresh states and shows the error view, plus the message as a toast.
    hideLoading2();
    showDefaultError();
    mRefreshLayout.endRefreshing();
    mRefreshLayout.endLoadingMore();
    showToast(message);
  }

  @Override
  protected void onDestroy() {
    if (presenter != null) {
      presenter.stop();
    }
    // On leaving, a PageState with hasMore true is posted on the event bus.
    PageState events = new PageState();
    events.setHasMore(true);
    EventBusUtils.post(events);
    super.onDestroy();
  }

  /** 错误监听 */
  @Override
  protected void onErrorRetry() {
    super.onErrorRetry();
    // Retry from the error view reloads page 1 of the current tab.
    loadData();
  }
}
