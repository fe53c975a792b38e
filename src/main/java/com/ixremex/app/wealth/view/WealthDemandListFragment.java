/*
 * Shows a paged list of demand products in a pull-to-refresh RecyclerView, gets pages through the
 * presenter, and opens a detail or routed screen when a row is tapped. The first page is requested
 * only after the views are built, and only while the fragment is visible and nothing is shown yet.
 * Refresh, login, logout and retry reload page 1 with 10 rows. Results come back through
 * onDemandListLoaded, which replaces the list, or onDemandListAppended, which adds to it.
 * pageBeans keeps each page's response so load-more can read the last page number.
 */
package com.ixremex.app.wealth.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.BaseFragment;
import com.ixremex.app.R;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.utils.UriRouter;
import com.ixremex.app.wealth.adapter.DemandRecyclerViewAdapter;
import com.ixremex.app.wealth.contract.DemandListContract;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.app.wealth.model.bean.DemandListBean;
import com.ixremex.app.wealth.presenter.DemandListPresenterImpl;
import com.ixremex.lib.utils.LogUtil;

import java.util.ArrayList;

@Deprecated
public class WealthDemandListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, DemandListContract.DemandListView {
    @BindView(R.id.rv_wealth_demand_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rf_wealth_demand_refresh)
    BGARefreshLayout mRefreshLayout;
    private DemandRecyclerViewAdapter adapter;
    /**
     * Main-thread handler, used only to delay the no-more-data toast and the end of the load-more
     * animation.
     */
    private Handler handler6;
    /**
     * Flat list of rows given to the adapter; it is changed in place, and each change is followed
     * by notifyDataSetChanged.
     */
    public ArrayList<DemandListBean.PageBean> pages = new ArrayList<>();
    /**
     * One response per loaded page, in load order; only the last entry is read, for its pageNum
     * and totalPageNum.
     */
    private ArrayList<DemandListBean> pageBeans = new ArrayList<>();
    //P层
    private DemandListContract.DemandListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_demand;
    }

    @Override
    protected void initViews() {
        // The presenter is created here, so any load attempt made before initViews, such as an
        // early setUserVisibleHint, is skipped by the null checks.
        presenter = new DemandListPresenterImpl(this);
        handler6 = new Handler(Looper.getMainLooper());

        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(RefreshUtils.createRefreshViewWithLoading(getContext(), true));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new DemandRecyclerViewAdapter(getContext(), pages);
        mRecyclerView.setAdapter(adapter);
        requestDataIfNeeded();
    }

    @Override
    protected void loadDataIfVisible(boolean isVisibleToUser) {
        // nothing to do here
    }

    /**
     * Loads page 1 only when all three conditions hold. It is called from both initViews and
     * setUserVisibleHint, so whichever comes last starts the first load. A non-empty list blocks
     * another request on later visibility changes.
     */
    public void requestDataIfNeeded() {
        if (presenter != null && getUserVisibleHint() && pages.size() == 0) {
            requireLogin();
            presenter.loadDemandList(WealthDemandListFragment.this, 1, 10);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            requestDataIfNeeded();
        }
    }

    @Override
    protected void initData() {
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes pages directly.
                DemandListBean.PageBean bean = pages.get(position);
                if (bean != null) {
                    // Row 0 counts as the ad row only when it has an imgUrl. Its tap opens
                    // whatever UriRouter resolves from url, and an empty url makes the tap do
                    // nothing.
                    if (position == 0 && !TextUtils.isEmpty(bean.imgUrl)) {
                        // 轮播广告的跳转
                        if (!TextUtils.isEmpty(bean.url)) {
                            Intent intent = UriRouter.resolveIntentFromString(getContext(), bean.url);
                            WealthDemandListFragment fragment = WealthDemandListFragment.this;
                            if (!((Object) fragment instanceof Context)) {
                                fragment.startActivity(intent);
                            } else {
                                VdsAgent.startActivity((Context) (Object) fragment, intent);
                            }
                        }
                    } else {
                        // Every other row opens WealthDemandDetailActivity with the row's
                        // productId and bourse as extras.
                        Intent intent = new Intent(getContext(), WealthDemandDetailActivity.class);
                        intent.putExtra("productId", bean.productId);
                        intent.putExtra("bourse", bean.bourse);
                        WealthDemandListFragment fragment = WealthDemandListFragment.this;
                        if (!((Object) fragment instanceof Context)) {
                            fragment.startActivity(intent);
                        } else {
                            VdsAgent.startActivity((Context) (Object) fragment, intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadDemandList(WealthDemandListFragment.this, 1, 10);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false only when no page has been loaded yet. Both other paths return true and
        // end the loading-more state later, either in the delayed runnable or through
        // onDemandListAppended or onDemandListError.
        boolean canLoad = false;
        if (pageBeans.size() > 0) {
            DemandListBean bean = pageBeans.get(pageBeans.size() - 1);
            // On the last page, e.g. pageNum 3 of totalPageNum 3, no request is made; after 300 ms
            // the toast shows if the fragment is still attached, and the footer stops loading.
            if (bean != null && bean.pageNum == bean.totalPageNum) {
                canLoad = true;
                handler6.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (WealthDemandListFragment.this.isAdded()) {
                            showToast(getResources().getString(R.string.noMoreData));
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endLoadingMore();
                        }
                    }
                }, 300);
            } else if (bean != null && presenter != null) {
                // Otherwise the next page is requested: pageNum 2 of 5 asks for page 3 with 10
                // rows.
                presenter.loadMoreDemandList(WealthDemandListFragment.this, bean.pageNum + 1, 10);
                canLoad = true;
            }
        }
        return canLoad;
    }

    @Override
    public void onDemandListLoaded(DemandListBean bean) {
        mRefreshLayout.endRefreshing();
        requireLoginOnly();
        // Replaces rather than appends: both lists are cleared first, so any page-1 result, from
        // refresh or a login change too, becomes the whole list, and pageBeans again holds one
        // entry.
        if (bean != null && bean.page != null && bean.page.size() != 0) {
            showContentView();
            pages.clear();
            pageBeans.clear();
            pages.addAll(bean.page);
            pageBeans.add(bean);
            adapter.notifyDataSetChanged();
            LogUtil.e("刷新了数据");
        } else {
            // An empty or missing page shows the no-data state and also clears the old rows, so
            // the adapter shows nothing.
            showNoDataError();
            pages.clear();
            pageBeans.clear();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDemandListAppended(DemandListBean bean) {
        // The footer is stopped even when bean is null. A non-null but empty page is still
        // recorded in pageBeans, so its pageNum becomes the base for the next load-more.
        mRefreshLayout.endLoadingMore();
        if (bean != null && bean.page != null) {
            pages.addAll(bean.page);
            pageBeans.add(bean);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDemandListError(int errCode, String errMsg) {
        // Rows already shown are kept on failure; the network error view is shown only when
        // nothing is loaded.
        if (pages.size() == 0) {
            showNetworkError();
        }
        requireLoginOnly();
        // Both indicators are ended because the failed call may have been a refresh or a
        // load-more.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    @Override
    protected void onLogout() {
        super.onLogout();
        // Each login change reloads page 1 at once, even when the fragment is hidden or already
        // has rows, unlike requestDataIfNeeded.
        if (presenter != null) {
            presenter.loadDemandList(WealthDemandListFragment.this, 1, 10);
        }
    }

    @Override
    protected void onLogin() {
        super.onLogin();
        if (presenter != null) {
            presenter.loadDemandList(WealthDemandListFragment.this, 1, 10);
        }
    }

    @Override
    protected void onErrorRetry() {
        LogUtil.e("onReLoad");
        super.onErrorRetry();
        // Retry uses the same guard as requestDataIfNeeded, so it reloads only a visible, empty
        // list.
        if (presenter != null && getUserVisibleHint() && pages.size() == 0) {
            requireLogin();
            presenter.loadDemandList(WealthDemandListFragment.this, 1, 10);
        }
    }
}
