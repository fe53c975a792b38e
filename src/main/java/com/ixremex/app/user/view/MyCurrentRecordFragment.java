/*
 * Shows a paged, pull-to-refresh list of 零钱 transaction records for one product and transaction
 * type, both taken from the fragment arguments. Requests go through
 * CurrentRecordContract.Presenter, and its replies arrive in showRecords, showMoreRecords and
 * showError, which fill two lists: beans keeps one response object per loaded page and rows keeps
 * all their items flattened for the adapter. The first page is requested lazily, once the fragment
 * is both set up and visible and nothing has been loaded. Later pages follow the last bean's
 * pageNum until it equals totalPageNum, and tapping a record of trantp 1 or 2 opens
 * MyCurrentRecordDetailActivity with its transq.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.BaseFragment;
import com.ixremex.app.R;
import com.ixremex.app.user.contract.CurrentRecordContract;
import com.ixremex.app.user.adapter.CurrentTradingRecordRecyclerViewAdapter;
import com.ixremex.app.user.presenter.CurrentRecordPresenter;
import com.ixremex.app.user.model.bean.MyCurrentRecordBean;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.wealth.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *零钱交易记录
 */

public class MyCurrentRecordFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        CurrentRecordContract.View2 {
    @BindView(R.id.rv_trading_record_RecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rf_trading_record_refresh)
    BGARefreshLayout mRefreshLayout;

    /**
     * One entry per loaded page response; the last entry decides the next page number and whether
     * more pages exist. It is cleared only when a non-empty first page arrives.
     */
    private ArrayList<MyCurrentRecordBean>         beans   = new ArrayList<>();

    /**
     * Flattened items of all loaded pages. The adapter is built on this same list, so it must be
     * changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<MyCurrentRecordBean.Rows>    rows    = new ArrayList<>();
    private CurrentTradingRecordRecyclerViewAdapter adapter;
    private Handler handler5=new Handler();

    private CurrentRecordContract.Presenter presenter;
    public String tranType;
    public String productId;

    @Override protected int getLayoutId() {
        return R.layout.fragment_current_tradingrecord;
    }

    @Override protected void initViews() {

        // All setup, including the presenter, happens only when arguments exist; without them
        // presenter stays null and every load method returns without a request.
        Bundle   bundle = getArguments();
        if (bundle != null) {
            tranType = bundle.getString("type");
            productId = bundle.getString("id");

            // Type "4" is sent to the server as an empty trantp; every other value is passed
            // through unchanged.
            if ("4".equals(tranType)) {
                tranType = "";
            }

            presenter = new CurrentRecordPresenter(this);

            mRefreshLayout.setDelegate(this);
            mRefreshLayout.setRefreshViewHolder(
                    RefreshUtils.createRefreshViewWithLoading(getContext(), true));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(llm);
            adapter = new CurrentTradingRecordRecyclerViewAdapter(rows);
            mRecyclerView.setAdapter(adapter);

            // Covers the case where the fragment is already visible when its views are created,
            // since setUserVisibleHint may have fired before presenter existed.
            loadIfVisible();
        }
    }

    @Override protected void initData() {
        adapter.setListener(new ItemClickListener() {
            @Override public void onItemClick(View v, int pos) {
                // Only records with trantp "1" or "2" open the detail screen; a tap on any other
                // row does nothing.
                MyCurrentRecordBean.Rows clickedItem = rows.get(pos);
                if (clickedItem != null &&  ("1".equals(clickedItem.trantp) || "2".equals(clickedItem.trantp)) ) {
                    Intent intent = new Intent(getContext(), MyCurrentRecordDetailActivity.class);
                    intent.putExtra("transq", clickedItem.transq);
                    if (!((Object) MyCurrentRecordFragment.this instanceof Context)) {
                        startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) (Object) MyCurrentRecordFragment.this, intent);
                    }
                }
            }
        });
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    /**
     * Called from both initViews and setUserVisibleHint, and loads only when setup is done, the
     * fragment is visible and no page is held. Because beans stays empty after an empty or failed
     * first page, showing the fragment again retries the load.
     */
    private void loadIfVisible() {
        if (presenter != null && getUserVisibleHint()) {
            if (beans.size() == 0) {
                requireLogin();
                loadFirstPage();
            }
        }
    }

    @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With nothing loaded there is no page to continue from, so false is returned and no
        // request is made.
        if (beans.size() > 0) {
            MyCurrentRecordBean last = beans.get(beans.size() - 1);
            // Example: a last bean with pageNum 3 and totalPageNum 3 marks the end, so the toast
            // and endLoadingMore are posted 300 ms later; isAdded guards getResources in case the
            // fragment was detached in the meantime.
            if (last != null && last.pageNum == last.totalPageNum) {
                handler5.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (isAdded()) {
                            showToast(getResources().getString(R.string.noMoreData));
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endLoadingMore();
                        }
                    }
                }, 300);

                return true;
            } else if (last != null && presenter != null) {
                HashMap<String, Object> params = new HashMap<>();
                // Uses the same filters as loadFirstPage with only pageNum advanced; for example,
                // a last pageNum of 2 requests page 3 with 10 rows.
                params.put("pageNum", last.pageNum + 1);
                params.put("pageSize", 10);
                params.put("pid", productId);
                params.put("trantp", tranType);
                params.put("dateSel", "0");
                params.put("startTime", " ");
                params.put("endTime", " ");

                presenter.loadMoreRecords(this, params);
                return true;
            }
        }
        return false;
    }

    @Override public void showRecords(MyCurrentRecordBean result) {
        // A first-page reply replaces both lists. An empty or null result shows the no-data view
        // and leaves the lists as they were.
        mRefreshLayout.endRefreshing();

        requireLoginOnly();
        if (result == null || result.items == null || result.items.isEmpty()) {
            showNoDataError();
        } else {
            showContentView();
            beans.clear();
            rows.clear();
            beans.add(result);
            rows.addAll(result.items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void showMoreRecords(MyCurrentRecordBean newData) {
        requireLoginOnly();
        mRefreshLayout.endLoadingMore();

        // Appends the new page; a null reply only stops the loading-more indicator.
        if (newData != null && newData.items != null) {
            beans.add(newData);
            rows.addAll(newData.items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void showError(int errorCode, String errorMsg) {
        // The network-error view is shown only when no rows are on screen; when rows are present
        // the list stays and only the two refresh indicators stop.
        if (rows.isEmpty()) {
            showNetworkError();
        }
        requireLoginOnly();
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override public void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    @Override protected void onErrorRetry() {
        super.onErrorRetry();
        requireLogin();
        loadFirstPage();
    }

    /**
     * Requests page 1 with 10 rows per page, dateSel "0" and blank start and end times; the reply
     * comes back through showRecords.
     */
    private void loadFirstPage() {
        if (presenter != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageNum", 1);
            params.put("pageSize", 10);
            params.put("pid", productId);
            params.put("trantp", tranType);
            params.put("dateSel", "0");
            params.put("startTime", " ");
            params.put("endTime", " ");

            presenter.loadRecords(this, params);
        }
    }
}
