/*
 * Shows one paged list of fund flow records for a single menu tag, given in the arguments, inside
 * a pull-to-refresh layout. Loading starts when the fragment becomes visible or starts and the
 * user is logged in; a logged-out user closes the host activity instead. Requests go to
 * CashRecordPresenter, which answers through showRecords, showMoreRecords or showMessage.
 * lastRecord keeps the latest page so that load-more can compute the next page number. The account
 * type is read from FundFlowActivity's static value at request time.
 */
package com.ixremex.app.user.view;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.BaseFragment;
import com.ixremex.app.R;
import com.ixremex.app.user.adapter.FundFlowRecyclerViewAdapter;
import com.ixremex.app.user.contract.CashRecordContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.MineCashRecordBean;
import com.ixremex.app.user.presenter.CashRecordPresenter;
import com.ixremex.app.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FunFlowFragment extends BaseFragment
        implements BGARefreshLayout.BGARefreshLayoutDelegate, CashRecordContract.View2 {

    @BindView(R.id.rv_fund_flow_RecyclerView)
    RecyclerView rvFundFlowRecyclerView;
    @BindView(R.id.rf_fund_flow_refresh)
    BGARefreshLayout rfFundFlowRefresh;
    private FundFlowRecyclerViewAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never reassigned,
     * so the adapter keeps seeing the same list.
     */
    private ArrayList<MineCashRecordBean.RowsBean> items = new ArrayList<>();
    private CashRecordContract.Presenter presenter;
    private Handler handler4 = new Handler();
    /**
     * Latest page returned by the presenter; its pageNo and totalPage drive load-more.
     */
    private MineCashRecordBean lastRecord;
    private String accountType = "";
    private String fundTag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_flow;
    }

    @Override
    protected void initViews() {
        presenter = new CashRecordPresenter(this);
        accountType = FundFlowActivity.getAccountType();
        // Menu id that the pager activity put under FundFlowTag; it is sent as oprttp with every
        // request.
        fundTag = getArguments().getString("FundFlowTag");
        rfFundFlowRefresh.setDelegate(this);
        rfFundFlowRefresh.setRefreshViewHolder(RefreshUtils.createRefreshViewWithLoading(getContext(), true));
        rvFundFlowRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rvFundFlowRecyclerView.setLayoutManager(manager);
        adapter = new FundFlowRecyclerViewAdapter(items, getActivity());
        rvFundFlowRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before initViews runs; requestData then does nothing because
        // presenter is still null.
        if (isVisibleToUser) {
            loadIfLoggedIn();
        }
    }

    public void loadIfLoggedIn() {
        if (UserModel.isLoggedIn()) {
            requestData();
        } else {
            getActivity().finish();
        }
    }

    private void requestData() {
        // Only the visible fragment sends a request. A refresh always restarts at page 1 with 10
        // rows.
        if (presenter != null && getUserVisibleHint()) {
            requireLogin();
            HashMap<String, Object> map = new HashMap<>();
            map.put("oprttp", fundTag);
            // Read fresh rather than from the accountType field, so a radio switch in the activity
            // applies to the next request.
            map.put("accountType", FundFlowActivity.getAccountType());
            map.put("PageNum", 1);
            map.put("pageSize", 10);
            presenter.loadRecords(this, map);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadIfLoggedIn();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //下拉刷新
        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean b = false;
        // With an empty list the method returns false and the layout does not enter loading-more.
        // Otherwise it returns true, and the state is ended later by endLoadingMore.
        if (items.size() > 0) {
            // On the last page, e.g. pageNo 3 of totalPage 3, nothing is requested. After 300 ms a
            // no-more-data toast shows and the spinner stops; isAdded and the null check cover a
            // fragment or view that is gone by then.
            if (lastRecord != null && lastRecord.pageNo == lastRecord.totalPage) {
                handler4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            showToast(FunFlowFragment.this.getResources().getString(R.string.noMoreData));
                        }
                        if (rfFundFlowRefresh != null) {
                            rfFundFlowRefresh.endLoadingMore();
                        }
                    }
                }, 300);
                //上拉加载
            } else if (presenter != null) {
                // The next page is the current one plus one, e.g. pageNo 2 gives PageNum 3. With
                // no record yet it falls back to 0 and asks for page 1.
                int PageNum = lastRecord != null ? lastRecord.pageNo : 0;
                HashMap<String, Object> map = new HashMap<>();
                map.put("oprttp", fundTag);
                map.put("accountType", FundFlowActivity.getAccountType());
                map.put("PageNum", PageNum + 1);
                map.put("pageSize", 10);
                presenter.loadMoreRecords(this, map);
            }
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    /**
     * 加载完成
     */
    @Override
    public void showRecords(MineCashRecordBean records) {
        rfFundFlowRefresh.endRefreshing();  // 结束刷新
        requireLoginOnly();

        // An empty or missing result clears the list and shows the no-data view; lastRecord is not
        // updated in this branch.
        if (records == null || records.items == null || records.items.size() == 0) {
            items.clear();
            adapter.notifyDataSetChanged();
            showNoDataView(R.drawable.icon_funflow_no_data, getString(R.string.error_no_data_tip_message));
        } else {
            lastRecord = records;
            if (records.items != null) {
                showContentView();
                // Replaces the list contents with the new first page.
                items.clear();
                items.addAll(records.items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showMoreRecords(MineCashRecordBean records) {
        rfFundFlowRefresh.endLoadingMore();
        // Appends the page to the existing rows; lastRecord is updated even when records is null.
        lastRecord = records;
        if (records != null && records.items != null) {
            items.addAll(records.items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String msg) {
        requireLoginOnly();
        // With nothing on screen, the full network error view replaces the list; with rows already
        // shown, only a toast appears. Both refresh states are ended, since either kind of request
        // may have failed.
        if (items.isEmpty()) {
            showNetworkError();
        } else {
            showToast(msg);
        }
        rfFundFlowRefresh.endRefreshing();
        rfFundFlowRefresh.endLoadingMore();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        loadIfLoggedIn();
    }
}
