/*
 * Shows a pull-to-refresh, paged list of P2p products and keeps it in step with a
 * ListPresenterImpl, which calls back into onListLoaded, onMoreLoaded, onRefreshed or onError. The
 * first page of 10 is requested once the fragment is visible with an empty list. Load-more asks
 * for the page after the stored pageNo, and loadMore re-fetches the whole shown range and merges
 * it in place. The three sort controls post a CodeNameBean on the event bus, and sendClick,
 * subscribed on the main thread, turns that event into a fresh sorted load. A sort header floats
 * over the list while the first visible row is at index 2 or later, and a one-time newbie guide
 * appears when the fragment is both visible and resumed with data.
 */
package com.ixremex.app.p2p.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.BaseFragment;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.p2p.contract.P2pListContract;
import com.ixremex.app.p2p.adapter.P2pRecyclerViewAdapter;
import com.ixremex.app.p2p.presenter.ListPresenterImpl;
import com.ixremex.app.p2p.model.bean.CodeNameBean;
import com.ixremex.app.p2p.model.bean.NamedAmountBean;
import com.ixremex.app.p2p.model.bean.P2pItemScrollData;
import com.ixremex.app.p2p.model.bean.P2pListBean;
import com.ixremex.app.p2p.model.bean.SortNum;
import com.ixremex.app.newbieguide.NewbieGuide;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.utils.UriRouter;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.app.wealth.model.bean.DistWay;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WealthP2pListFragment extends BaseFragment implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, P2pListContract.ListView2 {
    /**
     * Static, so it is shared by every instance. initData overwrites it, and updateFloatingHeader
     * posts it when the floating header appears.
     */
    public static String title = "投资";
    /**
     * The list handed to the adapter. Every change below edits it in place and then calls
     * notifyDataSetChanged.
     */
    public ArrayList<P2pListBean.PageBean> items = new ArrayList<>();
    /**
     * Main-thread handler for the delayed guide display and the delayed load-more end steps.
     */
    private Handler handler3;
    @BindView(R.id.rv_wealth_p2p_RecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rf_wealth_p2p_refresh)
    BGARefreshLayout mRefreshLayout;

    @BindView(R.id.rl_wealth_p2p_sort_floating_header)
    LinearLayout mRlSortFloatingHeader;

    @BindView(R.id.rl_wealth_p2p_sort_parent)
    LinearLayout mRlSortParent;

    @BindView(R.id.tv_wealth_p2p_sort_hot)
    TextView mTvSortHot;

    @BindView(R.id.tv_wealth_p2p_sort_rate)
    TextView mTvSortRate;

    @BindView(R.id.ll_wealth_p2p_sort_limit)
    LinearLayout mLlSortLimit;

    @BindView(R.id.iv_wealth_p2p_loading_view)
    ImageView mIvLoadingView;
    /**
     * The last page response, used by load-more. It is null before any list loads and after a load
     * with too few items, and then load-more is reported as unsupported.
     */
    private P2pListBean listBean;
    private P2pRecyclerViewAdapter adapter;
    /**
     * Holds the value returned by P2pListBean.updateSortState in sortBy and is passed as the
     * second argument of every presenter request. It starts at 1.
     */
    private int page = 1;
    /**
     * Starts true and is cleared by loadDataIfNeeded, so loadMore does nothing until a first load
     * has been started.
     */
    private boolean loaded = true;
    /**
     * resumed and visibleToUser together gate the newbie guide through isVisibleAndResumed.
     */
    private boolean resumed;
    private ListPresenterImpl presenter;
    private boolean visibleToUser;
    private LinearLayoutManager layoutManager;

    public P2pListBean getListBean() {
        return listBean;
    }

    public void setListBean(P2pListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_p2p;
    }

    @Override
    protected void initViews() {
        // The handler and presenter are created here, so the presenter null checks elsewhere guard
        // calls made before initViews.
        handler3 = new Handler(Looper.getMainLooper());
        presenter = new ListPresenterImpl(this);
        // Registration lets sendClick receive the sort events that onClick posts.
        EventBusUtils.registerIfNeeded(this);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(RefreshUtils.createRefreshViewWithLoading(getContext(), true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new P2pRecyclerViewAdapter(items);
        mRecyclerView.setAdapter(adapter);
        // The loading image stays visible until the first onListLoaded hides it.
        mIvLoadingView.setVisibility(View.VISIBLE);
        loadDataIfNeeded();
    }

    public void loadDataIfNeeded() {
        // Loads only when the presenter exists, the fragment is visible and nothing is shown yet.
        // Otherwise it just posts "event.checkshow", so repeated visibility changes do not refetch
        // a filled list.
        if (presenter != null && getUserVisibleHint() && items.isEmpty()) {
            loaded = false;
            requireLogin();
            presenter.loadList(this, page, 1, 10);
        } else {
            EventBusUtils.post("event.checkshow");
        }
    }

    public void loadMore() {
        if (presenter != null && getUserVisibleHint() && !loaded) {
            // Asks for page 1 with a page size equal to the current item count. For example, 23
            // shown items are fetched again as one 23-item page and merged by onRefreshed.
            presenter.refreshList(this, page, 1, items.size());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Becoming visible retries the guide and starts the first load if the list is still empty.
        if (isVisibleToUser) {
            showNewbieGuide();
            loadDataIfNeeded();
        }
    }

    @Override
    protected void loadDataIfVisible(boolean isVisibleToUser) {
        // Visibility is handled in setUserVisibleHint and onResume.
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        showNewbieGuide();
    }

    private boolean isVisibleAndResumed() {
        return resumed && visibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void initData() {
        // Builds the floating-header title from two fixed parts and a string resource. Because the
        // field is static, this replaces the value for every instance.
        title = String.format("%s%s%s", "投资", "·", getString(R.string.wealth_p2p_list_second_title));
        mTvSortHot.setOnClickListener(this);
        mTvSortRate.setOnClickListener(this);
        mLlSortLimit.setOnClickListener(this);
        adapter.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes items directly, so the adapter's positions must match this list
                // one to one.
                final P2pListBean.PageBean item = items.get(position);
                if (item == null) {
                    return;
                }
                // A LinearLayout as the clicked view marks a banner click, which opens the item's
                // image target URL. Any other view follows the item's router string if it is set,
                // and otherwise opens the detail screen by prdId.
                if (view instanceof LinearLayout) { // click banner
                    openUrl(item.imgTargetUrl);
                } else {
                    if (!TextUtils.isEmpty(item.router)) {
                        Intent intent = UriRouter.resolveIntentFromString(getContext(), item.router);
                        // A router string that resolves to no intent is ignored.
                        if (intent != null) {
                            if (!((Object) WealthP2pListFragment.this instanceof Context)) {
                                startActivity(intent);
                            } else {
                                VdsAgent.startActivity((Context) (Object) WealthP2pListFragment.this, intent);
                            }
                        }
                    } else {
                        WealthP2pDetailActivity.launch(getContext(), item.prdId);
                        // Only the novice and tg product types are tracked, and only on the
                        // detail-screen path.
                        if ("novice".equals(item.prdType)) {
                            AnalyticsUtils.trackEvent("android_new_list_click");
                        } else if ("tg".equals(item.prdType)) {
                            AnalyticsUtils.trackEvent("android_vip_list_click");
                        }
                    }
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-evaluated on every scroll so the floating header follows the first visible
                // row.
                updateFloatingHeader();
            }
        });
    }

    private void updateFloatingHeader() {
        if (layoutManager == null) {
            return;
        }
        int position = layoutManager.findFirstVisibleItemPosition();
        // Example: when the first visible row is at index 2 or later the header is shown, and at 0
        // or 1 it is hidden. The isShown checks make each event fire only on a change, posting the
        // title with 20 on show and the fixed label with 26 on hide.
        if (position >= 2) {
            if (mRlSortFloatingHeader != null && !mRlSortFloatingHeader.isShown()) {
                mRlSortFloatingHeader.setVisibility(View.VISIBLE);
                EventBusUtils.post(new NamedAmountBean(title, 20.0F));
            }
        } else if (mRlSortFloatingHeader != null && mRlSortFloatingHeader.isShown()) {
            mRlSortFloatingHeader.setVisibility(View.GONE);
            EventBusUtils.post(new NamedAmountBean("投资", 26.0F));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        if (presenter != null) {
            presenter.loadList(this, page, 1, 10);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that load-more is unsupported, which happens
        // while listBean is null.
        boolean support = true;
        P2pListBean bean = getListBean();
        if (bean != null) {
            // On the last page nothing is requested. After 300 ms a no-more-data toast appears and
            // loading ends, and 310 ms after that the floating header is re-checked.
            if (bean.pageNo == bean.totalPage) {
                handler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The isAdded guard avoids reading resources from a fragment that is no
                        // longer attached.
                        if (isAdded()) {
                            showToast(getResources().getString(R.string.noMoreData));
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endLoadingMore();
                            handler3.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateFloatingHeader();
                                }
                            }, 310);
                        }
                    }
                }, 300);
            } else {
                if (presenter != null) {
                    // Example: with pageNo 2 and totalPage 5, this asks for page 3 with 10 items.
                    presenter.loadMoreList(this, page, bean.pageNo + 1, 10);
                }
            }
        } else {
            support = false;
        }
        return support;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The buttons do not sort directly. Each one posts a CodeNameBean named "float" with code
        // 0, 1 or 2, and sendClick receives it on the main thread and sorts, so any other poster
        // of this bean type takes the same path.
        switch (view.getId()) {
            case R.id.tv_wealth_p2p_sort_hot:
                CodeNameBean bean = new CodeNameBean("float", 0);
                EventBusUtils.post(bean);
                break;

            case R.id.tv_wealth_p2p_sort_rate:
                CodeNameBean bean1 = new CodeNameBean("float", 1);
                EventBusUtils.post(bean1);
                break;

            case R.id.ll_wealth_p2p_sort_limit:
                CodeNameBean bean2 = new CodeNameBean("float", 2);
                EventBusUtils.post(bean2);
                break;

            default:
                break;
        }
    }

    private void sortBy(int num) {
        // num selects an entry of SortNum.sSortFloat. Its ID and the sort parent layout go to
        // updateSortState, whose result becomes page, and the list is then reloaded from page 1.
        page = P2pListBean.updateSortState(SortNum.sSortFloat[num].getId(), mRlSortParent);
        if (presenter != null) {
            requireLogin();
            presenter.loadList(this, page, 1, 10);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendClick(CodeNameBean bean) {
        if (bean != null) {
            sortBy(bean.getCode());
            if (!TextUtils.isEmpty(bean.getName())
                    && "float".equals(bean.getName())) {
                // For "float" events, the list is scrolled to row 3 right after the sort request
                // is sent.
                mRecyclerView.scrollToPosition(3);
            }
        }
    }

    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = UrlHelper.buildH5Url(url);
        H5Activity.start(getActivity(), url);
    }

    @Override
    public void onListLoaded(P2pListBean bean) {
        mRefreshLayout.endRefreshing();
        mIvLoadingView.setVisibility(View.GONE);
        requireLoginOnly();
        // A response needs more than two items to count as content. With 0, 1 or 2 items the
        // no-data view is shown and items and listBean are cleared, which also makes load-more
        // report unsupported.
        if (bean != null && bean.items != null && bean.items.size() > 2) {
            showContentView();
            items.clear();
            items.addAll(bean.items);
            setListBean(bean);
            adapter.notifyDataSetChanged();
            // The guide is retried now that items is no longer empty.
            showNewbieGuide();
        } else {
            showNoData(getResources().getString(R.string.list_no_data));
            items.clear();
            setListBean(null);
            adapter.notifyDataSetChanged();
        }
    }

    private void showNewbieGuide() {
        // Requires the fragment to be visible and resumed, the "_p2p_" guide not yet marked shown,
        // and at least one item. The guide runs 100 ms later and is anchored on the banner view
        // found in rootView.
        if (isVisibleAndResumed() && !NewbieGuide.isShown("_p2p_") && !items.isEmpty()) {
            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewbieGuide.showP2pGuide(getActivity(), rootView.findViewById(R.id.ll_wealth_p2p_banner_parent));
                    EventBusUtils.post("event.checkshow");
                }
            }, 100);
        }
    }

    @Override
    public void onMoreLoaded(P2pListBean bean) {
        mRefreshLayout.endLoadingMore();

        // Only the first incoming item is compared with the shown list, by equals. If it is
        // already shown it replaces that entry and is dropped from the batch, and the rest of the
        // batch is appended as is.
        if (bean != null && bean.items != null && !bean.items.isEmpty()) {
            Iterator<P2pListBean.PageBean> iterator = bean.items.iterator();
            if (iterator.hasNext()) {
                P2pListBean.PageBean pageBean = iterator.next();
                int index = items.indexOf(pageBean);
                if (index != -1) {
                    items.set(index, pageBean);
                    iterator.remove();
                }
            }
            items.addAll(bean.items);
            setListBean(bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshed(P2pListBean bean) {
        if (bean != null && bean.items != null && !bean.items.isEmpty()) {
            // Works on a copy, so removing matched entries never changes bean.items.
            ArrayList<P2pListBean.PageBean> refreshItems = new ArrayList<>();
            refreshItems.clear();
            refreshItems.addAll(bean.items);
            int size = items.size();
            for (int i = 0; i < size; i++) {
                P2pListBean.PageBean pageBean = items.get(i);
                // An item with scroll data keeps its own object. Only its zhtList contents are
                // replaced from the matching refreshed item, and only when that item has a list.
                if (pageBean.p2pItemScrollData != null) {   // p2pItemScrollData 不为空
                    int index = refreshItems.indexOf(pageBean);
                    if (index != -1) {
                        P2pListBean.PageBean refreshBean = refreshItems.get(index);
                        P2pItemScrollData scrollData = refreshBean.p2pItemScrollData;
                        // p2pItemScrollData 不为空
                        if (scrollData != null) {
                            if (scrollData.zhtList != null) {
                                pageBean.p2pItemScrollData.zhtList.clear();
                                pageBean.p2pItemScrollData.zhtList.addAll(scrollData.zhtList);
                            }
                        }
                    }
                } else {
                    // Any other item is swapped for the matching refreshed object unless its
                    // distWay is NO_REFRESH. The match is removed from refreshItems so it cannot
                    // match twice, items with no match stay as they are, and unmatched refreshed
                    // items are not added.
                    if (!DistWay.NO_REFRESH.equals(pageBean.distWay)) {
                        int index = refreshItems.indexOf(pageBean);
                        if (index != -1) {
                            P2pListBean.PageBean refreshBean = refreshItems.get(index);
                            refreshItems.remove(index);
                            items.set(i, refreshBean);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            refreshItems.clear();
        }
    }

    @Override
    public void onError(int code, String message) {
        // With an empty list the error shows the network error page. With content it shows only a
        // toast, so the shown items remain.
        if (items.isEmpty()) {
            showNetworkError();
        } else {
            showToast(message);
        }
        requireLoginOnly();
        // Both loading indicators are ended, because the error may come from a first load, a
        // load-more or a refresh.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter, unregisters from the bus and releases the adapter before the
        // base class teardown runs.
        if (presenter != null) {
            presenter.detach();
        }
        EventBusUtils.unregister(this);
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onLogout() {
        // Logout and login both reload the first page with the current sort value, whatever the
        // visibility or the items already shown.
        super.onLogout();
        if (presenter != null) {
            presenter.loadList(this, page, 1, 10);
        }
    }

    @Override
    protected void onLogin() {
        super.onLogin();
        if (presenter != null) {
            presenter.loadList(this, page, 1, 10);
        }
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // Uses the same guards as loadDataIfNeeded, but leaves loaded unchanged.
        if (presenter != null && getUserVisibleHint() && items.isEmpty()) {
            requireLogin();
            presenter.loadList(this, page, 1, 10);
        }
    }
}
