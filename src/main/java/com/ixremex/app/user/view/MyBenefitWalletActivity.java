/*
 * Shows the user's benefit wallet as a paged list with two tabs, in progress (type 1) and ended
 * (type 2). Requests go through BenefitWalletPresenter with the current type and a page number.
 * First-page results arrive in showWallet, which replaces both lists, and later pages arrive in
 * showWalletDetail, which appends to them. walletBeans keeps one response per loaded page, and its
 * last entry decides what load-more asks for next. Tab buttons post a PageState event instead of
 * switching directly, and registerEvent applies it through switchTab, which restyles the tabs and
 * reloads page 1.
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
import com.ixremex.app.user.contract.BenefitWalletContract;
import com.ixremex.app.user.adapter.BenefitWalletViewAdapter;
import com.ixremex.app.user.presenter.BenefitWalletPresenter;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.BenefitWalletListBean;
import com.ixremex.app.user.model.bean.MineBenefitWalletBean;
import com.ixremex.app.user.model.bean.PageState;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.wealth.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBenefitWalletActivity extends LoadingBaseActivity implements BenefitWalletContract.View2, BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.ll_investting)
    LinearLayout llInvestting;
    /**
     * This floating view is hidden in initView and shown by the scroll listener once the list
     * moves past scrollThreshold.
     */
    @BindView(R.id.recyclerview_ll)
    LinearLayout mLlFloatingView;

    @BindView(R.id.tv_investting_text)
    TextView tvInvesttingText;
    @BindView(R.id.v_investting_view)
    View vInvesttingView;
    @BindView(R.id.tv_finish_text)
    TextView tvFinishText;
    @BindView(R.id.v_finish_view)
    View vFinishView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;


    private Handler handler = new Handler();


    private BenefitWalletViewAdapter adapter;

    private BenefitWalletPresenter presenter;

    private LinearLayoutManager layoutManager;

    /**
     * Holds one entry per loaded page, in load order; only the last entry is read, to find the
     * next page number and whether it was the final page.
     */
    private ArrayList<MineBenefitWalletBean> walletBeans = new ArrayList<>();
    /**
     * Holds the flattened rows of every loaded page and is passed to the adapter at creation;
     * every change is followed by notifyDataSetChanged, and the list may end with an isEmpty
     * marker row.
     */
    private ArrayList<BenefitWalletListBean> walletItems = new ArrayList<>();

    private int walletType = 1; //1-投资中 2-投资结束;
    private boolean firstStart = true;
    /**
     * 滚动距离起始距离
     */
    private int scrollThreshold = 10;
    private boolean floatingVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_benefit_wallet;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的惠钱包");
        presenter = new BenefitWalletPresenter(MyBenefitWalletActivity.this);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(RefreshUtils.createRefreshViewWithLoading(getBaseContext(), true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(MyBenefitWalletActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built with the initial type 1, and switchTab later changes its layout
        // type on this same adapter.
        adapter = new BenefitWalletViewAdapter(walletItems, walletType);
        mRecyclerView.setAdapter(adapter);
        mLlFloatingView.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //首次加载
        if (firstStart && UserModel.isLoggedIn()) {
            firstStart = false;
            loadWallet();
        } else if (UserModel.isLoggedIn()) {
            //刷新数据
            loadWallet();
        } else { // 已经退出，那么退出此页面
            finish();
        }

    }

    /**
     * Requests the first page (pageNum 1, pageSize 10) of the current walletType behind the
     * loading indicator; it does nothing before initView has created the presenter.
     */
    public void loadWallet() {
        if (presenter != null) {
            showLoading();
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("trantp", walletType);
            hashMap.put("pageNum", 1);
            hashMap.put("pageSize", 10);
            presenter.loadBenefitWallet(MyBenefitWalletActivity.this, hashMap);
        }
    }

    private void setFloatingVisible(boolean floatingVisible) {
        this.floatingVisible = floatingVisible;
        mLlFloatingView.setVisibility(floatingVisible ? View.VISIBLE : View.GONE);
    }

    private boolean isFloatingVisible() {
        return floatingVisible;
    }


    @Override
    public void initData() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiblItemView = layoutManager.findViewByPosition(position);
                // The position term is zero here, so scrollY is how far row 0 has moved above the
                // list top. For example, a top of -12 gives 12, which meets the default threshold
                // of 10 and shows the floating view; scrolling back to -5 hides it. Once row 0 is
                // no longer the first visible row, the view stays shown.
                int scrollY = 0;
                if (position == 0 && null != firstVisiblItemView) {
                    scrollY = position * firstVisiblItemView.getHeight() - firstVisiblItemView.getTop();
                    if (scrollY >= scrollThreshold && !isFloatingVisible()) {
                        setFloatingVisible(true);
                    } else if (scrollY < scrollThreshold && isFloatingVisible()) {
                        setFloatingVisible(false);
                    }
                } else {
                    setFloatingVisible(true);
                }
            }
        });


        if (adapter != null) {
            adapter.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BenefitWalletListBean item = walletItems.get(position);
                    if (item != null && !item.isEmpty) {
                    }
                }
            });
        }

    }

    @OnClick({R.id.iv_title_return, R.id.ll_mine_benefit_wallet_investting2, R.id.ll_mine_benefit_wallet_finish2})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.ll_mine_benefit_wallet_investting2:
                //点击切换
                EventBusUtils.post(new PageState(1));
                break;
            case R.id.ll_mine_benefit_wallet_finish2:
                //切换标签
                EventBusUtils.post(new PageState(2));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerEvent(PageState state) {
        // A page value other than -1 selects a tab; otherwise a totalPages value other than -1
        // replaces scrollThreshold, the pixel distance the scroll listener uses.
        if (state != null) {
            if (state.getPage() != -1) {
                switchTab(state.getPage());
            } else if (state.getTotalPages() != -1) {
                scrollThreshold = state.getTotalPages();
            }
        }
    }

    private void switchTab(int page) {
        // walletType also becomes the trantp value of every later request, so it must be set
        // before the reload at the end of this method.
        this.walletType = page;
        // Only 1 counts as the in-progress tab; any other page value gets the ended-tab styling.
        if (walletType == 1) {
            adapter.setLayoutType(walletType);
            tvInvesttingText.setTextColor(Color.parseColor("#fa5644"));
            vInvesttingView.setBackgroundColor(Color.parseColor("#fa5644"));
            tvFinishText.setTextColor(Color.parseColor("#a9a9a9"));
            vFinishView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            adapter.setLayoutType(walletType);
            tvInvesttingText.setTextColor(Color.parseColor("#a9a9a9"));
            vInvesttingView.setBackgroundColor(Color.parseColor("#ffffff"));
            tvFinishText.setTextColor(Color.parseColor("#fa5644"));
            vFinishView.setBackgroundColor(Color.parseColor("#fa5644"));

        }

        loadWallet();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Sends the same page-1 request as loadWallet but without showLoading; the refreshing
        // state is ended later in showWallet or showMessage.
        if (presenter != null) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("trantp", walletType);
            hashMap.put("pageNum", 1);
            hashMap.put("pageSize", 10);
            presenter.loadBenefitWallet(MyBenefitWalletActivity.this, hashMap);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // There are three outcomes. A list holding only placeholder rows returns false at once. On
        // the last page, a no-more-data toast and endLoadingMore are posted after 300 ms.
        // Otherwise the next page is requested; for example, pageNo 2 of totalPage 5 asks for
        // pageNum 3, while pageNo 5 of 5 stops.
        boolean hasMore = false;
        // A list of at most two rows whose second row is the isEmpty marker was built by
        // showWallet's placeholder branch, so there is nothing to page.
        if (walletItems.size() <= 2 && walletItems.size() > 0) {
            BenefitWalletListBean item = walletItems.get(1);
            if (item != null && item.isEmpty) {
                return false;
            }
        }
        if (walletBeans.size() > 0) {
            MineBenefitWalletBean bean = walletBeans.get(walletBeans.size() - 1);
            // The placeholder bean from emptyWalletBean has pageNo 0 and totalPage 0, so it also
            // takes this branch.
            if (bean != null && bean.pageNo == bean.totalPage) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getResources() != null)
                            showToast(getResources().getString(R.string.noMoreData));
                        if (mRefreshLayout != null)
                            mRefreshLayout.endLoadingMore();
                    }
                }, 300);
                // True is returned on the last page too, so the loading-more state stays open
                // until the delayed endLoadingMore runs.
                hasMore = true;
            } else {
                if (bean != null && presenter != null) {
                    Map<String, Object> hashMap1 = new HashMap<>();
                    hashMap1.put("trantp", walletType);
                    hashMap1.put("pageNum", bean.pageNo + 1);
                    hashMap1.put("pageSize", 10);
                    presenter.refreshBenefitWallet(MyBenefitWalletActivity.this, hashMap1);
                    hasMore = true;
                }
            }
        } else {
            hasMore = false;
        }

        return hasMore;
    }

    @Override
    public void showWallet(MineBenefitWalletBean mineProjectBean) {
        mRefreshLayout.endRefreshing();
        hideLoading2();
        //添加模拟数据，用于显示空布局
        if (mineProjectBean != null && mineProjectBean.items != null && mineProjectBean.items.size() != 1) {
            showContent();
            walletBeans.clear();
            walletItems.clear();
            walletItems.addAll(mineProjectBean.items);
            walletBeans.add(mineProjectBean);
            adapter.notifyDataSetChanged();
        } else {
            mineProjectBean = ensureItems(mineProjectBean);
            walletBeans.clear();
            walletItems.clear();
            walletItems.addAll(mineProjectBean.items);
            walletBeans.add(mineProjectBean);
            //构造空数据
            BenefitWalletListBean item = new BenefitWalletListBean();
            item.isEmpty = true;
            walletItems.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWalletDetail(MineBenefitWalletBean mineProjectBean) {
        // Load-more results are appended one bean per page, so the last bean's pageNo drives the
        // next request; an empty or missing page changes nothing but still ends the loading state.
        mRefreshLayout.endLoadingMore();
        if (mineProjectBean != null && mineProjectBean.items != null
                && mineProjectBean.items.size() > 0) {
            walletBeans.add(mineProjectBean);
            walletItems.addAll(mineProjectBean.items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加空数据对象
     * @return 空数据对象
     */
    private MineBenefitWalletBean emptyWalletBean() {
        MineBenefitWalletBean walletBean = new MineBenefitWalletBean();
        // Because pageNo equals totalPage, load-more treats this bean as the last page.
        walletBean.pageNo = 0;
        walletBean.totalPage = 0;
        return walletBean;
    }

    /**
     * 添加空数据
     */
    private BenefitWalletListBean emptyWalletItem() {
        BenefitWalletListBean projectListBean = new BenefitWalletListBean();
        projectListBean.addzpy = "0";
        projectListBean.adexpy = "0";
        projectListBean.adysam = "0";
        return projectListBean;
    }

    @NonNull
    public MineBenefitWalletBean ensureItems(MineBenefitWalletBean walletBean) {
        // Never returns null. A null bean becomes a page-0 bean with one zero-valued item, and a
        // bean with null items gets that single item. A bean that already has a list, even an
        // empty one, is returned unchanged.
        if (walletBean == null) {
            walletBean = emptyWalletBean();
            walletBean.items = new ArrayList<>();
            walletBean.items.add(emptyWalletItem());
        } else if (walletBean.items == null) {
            walletBean.items = new ArrayList<>();
            walletBean.items.add(emptyWalletItem());
        }
        return walletBean;
    }

    @Override
    public void showMessage(String message) {
        // Both the refresh and the load-more states are ended, because the failed request may have
        // come from either path; the default error view and the message are then shown.
        hideLoading2();
        showDefaultError();
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        showToast(message);
    }


    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.detachView();
        }

        // A PageState with hasMore set is posted before super.onDestroy runs.
        PageState pageState = new PageState();
        pageState.setHasMore(true);
        EventBusUtils.post(pageState);
        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        // Retrying from the error view repeats the first-page load for the current tab.
        super.onErrorRetry();
        loadWallet();
    }
}
