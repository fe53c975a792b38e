/*
 * Shows a pull-to-refresh, page-by-page list of floating-profit products that can be re-sorted by
 * tapping the entries of a sort bar. Every load goes through the presenter, which calls back into
 * onFloatingProfitListLoaded for a first page, onFloatingProfitListAppended for later pages, or
 * onFloatingProfitListError. The pages list feeds the adapter, while beans keeps each page's
 * response so the next page number can be derived. A tap on a sort entry first recomputes sortType
 * and restyles the bar, then reloads page 1 with that sortType. initViews must run before any
 * load, since presenter is null until then and every load path checks it.
 */
package com.ixremex.app.wealth.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.BaseFragment;
import com.ixremex.app.R;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.wealth.adapter.FloatingProfitRecyclerViewAdapter;
import com.ixremex.app.wealth.contract.FloatingProfitListContract;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.app.wealth.model.bean.FloatingProfitListBean;
import com.ixremex.app.wealth.presenter.FloatingProfitListPresenterImpl;

import java.util.ArrayList;

/**
 * Acts as the refresh delegate for pull-down and load-more gestures, and as the contract view that
 * receives presenter results.
 */
public class WealthFloatingProfitListFragment extends BaseFragment implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, FloatingProfitListContract.FloatingProfitListView {

    /**
     * Flattened items of every loaded page, in load order. It is handed to the adapter, and each
     * change to it is followed by notifyDataSetChanged. An empty list means nothing is shown yet,
     * which loadFirstPage and onErrorRetry use to decide whether to load.
     */
    public ArrayList<FloatingProfitListBean.PageBean> pages = new ArrayList<>();

    @BindView(R.id.rv_wealth_float_profit_RecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rf_wealth_float_profit_refresh)
    BGARefreshLayout mRefreshLayout;

    /**
     * The order of this bar's children sets sortType: the child at index i selects type i + 1
     * before the toggles in updateSortState.
     */
    @BindView(R.id.rl_wealth_float_profit_sort)
    LinearLayout mRlSort;
    @BindView(R.id.tv_wealth_float_profit_sort_hot)
    TextView mTvSortHot;
    @BindView(R.id.tv_wealth_float_profit_sort_rate)
    TextView mTvSortRate;

    @BindView(R.id.ll_wealth_float_profit_sort_limit)
    LinearLayout mLlSortLimit;
    @BindView(R.id.ll_wealth_float_profit_sort_amount)
    LinearLayout mLlSortAmount;

    @BindColor(R.color.wealth_sort_text_selected)
    int mTextSelectedColor;
    @BindColor(R.color.wealth_sort_text)
    int mTextNormalColor;
    @BindDrawable(R.drawable.icon_wealth_fixed_income_list_sort)
    Drawable mIconSortNormal;
    @BindDrawable(R.drawable.icon_wealth_fixed_income_list_sort_down)
    Drawable mIconSortDown;
    @BindDrawable(R.drawable.icon_wealth_fixed_income_list_sort_up)
    Drawable mIconSortUP;
    private FloatingProfitRecyclerViewAdapter adapter;

    /**
     * Holds one response bean per loaded page; the last entry's pageNum and totalPageNum decide
     * whether to load more and which page. A first-page load resets it to a single entry.
     */
    private ArrayList<FloatingProfitListBean> beans = new ArrayList<>();
    /**
     * Main-thread handler used only to delay the no-more-data toast.
     */
    private Handler handler8;
    private FloatingProfitListContract.FloatingProfitListPresenter presenter;

    /**
     * Sort code sent with every request, from 1 to 6 as computed in updateSortState. It starts at
     * 1, while initViews colors mTvSortHot as selected.
     */
    private int sortType = 1;
    /**
     * Toggle state for the third and fourth sort children. Each flag flips on every tap of its
     * child and keeps its value while another child is selected, so returning to that child
     * continues the alternation.
     */
    private boolean hotSortAscending = true;
    private boolean rateSortAscending = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_floating_profit;
    }

    @Override
    protected void initViews() {
        handler8 = new Handler(Looper.getMainLooper());
        presenter = new FloatingProfitListPresenterImpl(this);

        mTvSortHot.setTextColor(mTextSelectedColor);

        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(RefreshUtils.createRefreshViewWithLoading(getContext(), true));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new FloatingProfitRecyclerViewAdapter(pages);
        mRecyclerView.setAdapter(adapter);

        // setCompoundDrawables draws with the drawable's current bounds, so without these calls
        // the arrows would have empty bounds and not show.
        mIconSortNormal.setBounds(0, 0, mIconSortNormal.getMinimumWidth(), mIconSortNormal.getMinimumHeight());
        mIconSortDown.setBounds(0, 0, mIconSortDown.getMinimumWidth(), mIconSortDown.getMinimumHeight());
        mIconSortUP.setBounds(0, 0, mIconSortUP.getMinimumWidth(), mIconSortUP.getMinimumHeight());

        // Tries the first load now; it only goes ahead if the fragment is already visible,
        // otherwise setUserVisibleHint triggers it later.
        loadFirstPage();
    }

    public void loadFirstPage() {
        // Skips loading before initViews has created the presenter, while the fragment is hidden,
        // or once any item is loaded, so repeated visibility changes don't refetch. The skipped
        // path still posts the check event.
        if (presenter == null || !getUserVisibleHint() || pages.size() != 0) {
            EventBusUtils.post("event.checkshow");
            return;
        }
        requireLogin();
        // Requests page 1 with a page size of 10; the result arrives in
        // onFloatingProfitListLoaded, which replaces the list.
        presenter.loadFloatingProfitList(this, sortType, 1, 10);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before initViews, which loadFirstPage tolerates through its presenter
        // null check.
        if (isVisibleToUser) {
            loadFirstPage();
        }
    }

    @Override
    protected void loadDataIfVisible(boolean isLoadedNeeded) {

    }

    @Override
    protected void initData() {
        mTvSortHot.setOnClickListener(this);
        mTvSortRate.setOnClickListener(this);
        mLlSortLimit.setOnClickListener(this);
        mLlSortAmount.setOnClickListener(this);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes pages, the list the adapter was built from, so pages must stay
                // in step with what the adapter shows.
                FloatingProfitListBean.PageBean pageBean = pages.get(position);
                if (pageBean == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), WealthFloatingProfitDetailActivity.class);
                intent.putExtra("productId", pageBean.productId);
                intent.putExtra("productType", pageBean.productType);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (presenter != null) {
            // A pull-down always restarts from page 1 with the current sort, and replaces the list
            // on success.
            presenter.loadFloatingProfitList(this, sortType, 1, 10);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no page loaded yet there is nothing to continue, so false is returned and no
        // request starts.
        if (beans.size() > 0) {
            FloatingProfitListBean bean = beans.get(beans.size() - 1);
            // Example: a last bean with pageNum 5 and totalPageNum 5 is the end, so instead of a
            // request the toast and endLoadingMore are posted 300 ms later.
            if (bean != null && bean.pageNum == bean.totalPageNum) {
                handler8.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached, or its views unbound, by the time the
                        // delayed task runs, hence both checks.
                        if (isAdded()) {
                            showToast(getResources().getString(R.string.noMoreData));
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endLoadingMore();
                        }
                    }
                }, 300);
                return true;
            }
            // Example: a last bean with pageNum 2 requests page 3; a null bean falls back to page
            // 1.
            int pageNumber = bean != null ? bean.pageNum : 0;
            if (presenter != null) {
                presenter.loadMoreFloatingProfitList(this, sortType, pageNumber + 1, 10);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wealth_float_profit_sort_hot:
            case R.id.tv_wealth_float_profit_sort_rate:
            case R.id.ll_wealth_float_profit_sort_limit:
            case R.id.ll_wealth_float_profit_sort_amount:
                // The sort state must be updated before the request so that the new sortType is
                // sent.
                updateSortState(v);
                if (presenter != null) {
                    requireLogin();
                    presenter.loadFloatingProfitList(this, sortType, 1, 10);
                }
                break;
        }
    }

    /**
     * Walks every child of the sort bar. The tapped child (matched by id) gets the selected color
     * and sets sortType, and all others get the normal color. A tapped view that is not a direct
     * child leaves sortType unchanged but still restyles every child as unselected.
     */
    private void updateSortState(View v) {
        int childCount = mRlSort.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mRlSort.getChildAt(i);
            if (v.getId() == childView.getId()) {
                sortType = i + 1;
                // The third and fourth sort items switch between two sort types on each tap
                if (i == 2) {
                    // For the third child, index 2 gives 3; the result stays 3 when
                    // hotSortAscending is true and becomes 4 when false. For example, the first
                    // tap sends 3, the second 4, the third 3 again.
                    sortType = hotSortAscending ? sortType : sortType + 1;
                    hotSortAscending = !hotSortAscending;
                } else if (i == 3) {
                    // For the fourth child, index 3 gives 4, but the result is 5 when
                    // rateSortAscending is true and 6 when false, so taps alternate 5, 6, 5.
                    sortType = rateSortAscending ? sortType + 1 : sortType + 2;
                    rateSortAscending = !rateSortAscending;
                }
                // Passes the selected child's own id so updateSortItemStyle can tell it apart; the
                // -1 below marks a child as unselected.
                updateSortItemStyle(childView, sortType, mTextSelectedColor, childView.getId());
            } else {
                updateSortItemStyle(childView, sortType, mTextNormalColor, -1);
            }
        }
    }

    /**
     * The sortType parameter shadows the field and carries the same value. Plain TextView children
     * only change color. LinearLayout children are expected to hold their label TextView at index
     * 0 and also get an arrow icon.
     */
    private void updateSortItemStyle(View child, int sortType, int sortTextColor, int selectedChildViewId) {
        if (child instanceof TextView) {
            ((TextView) child).setTextColor(sortTextColor);
        } else if (child instanceof LinearLayout) {
            TextView textView = (TextView) ((LinearLayout) child).getChildAt(0);
            if (textView != null) {
                textView.setTextColor(sortTextColor);
                // A selected child with any type other than 3 to 6 keeps whatever icon it already
                // had.
                if (child.getId() == selectedChildViewId) {
                    // Sort types 3 and 5 show the up arrow, 4 and 6 the down arrow
                    if (sortType == 3 || sortType == 5) {
                        textView.setCompoundDrawables(null, null, mIconSortUP, null);
                    } else if (sortType == 4 || sortType == 6) {
                        textView.setCompoundDrawables(null, null, mIconSortDown, null);
                    }
                } else {
                    textView.setCompoundDrawables(null, null, mIconSortNormal, null);
                }
            }
        }
    }

    @Override
    public void onFloatingProfitListLoaded(FloatingProfitListBean bean) {
        // Ends the pull-down spinner whatever the outcome.
        showContentView();
        mRefreshLayout.endRefreshing();
        // A null bean, a null page list or an empty one all count as no data: both lists are
        // cleared and the empty-state view is shown.
        if (bean != null && bean.page != null && bean.page.size() != 0) {
            showContentView();
            pages.clear();
            // beans is reset to this single page so that loading more continues from this page's
            // pageNum.
            beans.clear();
            pages.addAll(bean.page);
            beans.add(bean);
            adapter.notifyDataSetChanged();
            EventBusUtils.post("event.checkshow");

        } else {
            showNoData(getResources().getString(R.string.list_no_data));
            pages.clear();
            beans.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFloatingProfitListAppended(FloatingProfitListBean bean) {
        // Ends the load-more spinner first, even when the bean carries no items.
        mRefreshLayout.endLoadingMore();
        if (bean != null && bean.page != null) {
            pages.addAll(bean.page);
            // The bean is kept even if its page list is empty, so its pageNum still advances the
            // next request.
            beans.add(bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFloatingProfitListError(int code, String msg) {
        // With nothing listed, the error view is shown; with items already listed, they stay and
        // only the message is toasted.
        if (pages.isEmpty()) {
            showNetworkError();
        } else {
            showToast(msg);
        }
        showContentView();
        // Both spinners are ended because the failed request may have been a refresh or a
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
        if (presenter != null) {
            presenter.loadFloatingProfitList(this, sortType, 1, 10);
        }
    }

    @Override
    protected void onLogin() {
        super.onLogin();
        if (presenter != null) {
            presenter.loadFloatingProfitList(this, sortType, 1, 10);
        }
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // Retries only under the same conditions loadFirstPage uses: the presenter exists, the
        // fragment is visible, and nothing is loaded yet.
        if (presenter != null && getUserVisibleHint() && pages.size() == 0) {
            requireLogin();
            presenter.loadFloatingProfitList(this, sortType, 1, 10);
        }
    }
}
