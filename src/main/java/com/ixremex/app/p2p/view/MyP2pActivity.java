/*
 * Shows a paged list for the logged-in user, with three summary totals in a header and a two-way
 * type filter. Loads go through the presenter, which calls back onNetLoansLoaded or onError.
 * Results are merged into queryBean, the same object the adapter was built with, and the adapter
 * is then notified. queryBean.type selects what is requested and which responses are accepted. The
 * filter radio group exists twice, as a list header and in the floating topView, and each copy
 * mirrors the other; topView shows only after the first row scrolls away.
 */
package com.ixremex.app.p2p.view;

import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.p2p.contract.NetLoansContract;
import com.ixremex.app.p2p.adapter.NetLoansAdapter;
import com.ixremex.app.p2p.presenter.NetLoansPresenterImpl;
import com.ixremex.app.p2p.model.bean.NetLoansBean;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.lib.App;

/**
 * 我的P2P列表
 */
public class MyP2pActivity extends LoadingBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, NetLoansContract.NetLoansView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_netloans)
    ListView mListView;
    @BindView(R.id.rf_regular_product_refresh)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.netloans_topview)
    View topView;

    TextView tvForPal;
    TextView tvProfitSum;
    TextView tvAccuEarningSum;
    RadioGroup rgNetLoans;
    View emptyView;

    private NetLoansContract.NetLoansPresenter presenter;
    private Handler handler = new Handler();
    /**
     * Holds the current filter type, the paging position and the merged items. The adapter is
     * constructed with this same object, and onNetLoansLoaded updates it in place rather than
     * replacing it.
     */
    private NetLoansBean queryBean = new NetLoansBean();
    NetLoansAdapter adapter = new NetLoansAdapter(queryBean);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_netloans;
    }


    @Override
    public void initView() {
        tvTitle.setText("我的网贷");

        presenter = new NetLoansPresenterImpl(this);

        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(RefreshUtils.createRefreshViewWithLoading(App.getContext(), true));
        // Header order matters. emptyView is added as a third header only when exactly these two
        // headers are present; see onNetLoansLoaded.
        View mHead = LayoutInflater.from(this).inflate(R.layout.mine_netloans_head_netloans_1, mListView, false);

        mListView.addHeaderView(mHead);

        View mHead2 = LayoutInflater.from(this).inflate(R.layout.mine_netloans_head_netloans_2, mListView, false);
        // rgNetLoans lives in the second header; topView holds a matching group that initData
        // keeps in sync with this one.
        rgNetLoans = (RadioGroup) mHead2.findViewById(R.id.rg_netloans);

        mListView.addHeaderView(mHead2);

        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_small_layout, mListView, false);
        mListView.setAdapter(adapter);
        // These summary fields are looked up through the list after both headers are attached, so
        // their ids must exist in one of the header layouts.
        tvForPal = (TextView) mListView.findViewById(R.id.tv_tatpus);
        tvProfitSum = (TextView) mListView.findViewById(R.id.tv_preasy);
        tvAccuEarningSum = (TextView) mListView.findViewById(R.id.tv_sumint);
    }

    @Override
    protected void onStart() {
        // Runs on every start, so returning to the screen reloads the first page; a logged-out
        // user is sent away instead.
        super.onStart();
        if (UserModel.isLoggedIn())
            loadData();
        else
            finish();
    }

    public void loadData() {
        if (presenter != null) {
            showLoading();
            // Always requests page 1, size 10, as a refresh, so onNetLoansLoaded replaces the held
            // data rather than merging it.
            presenter.loadNetLoans(this, queryBean.type, 1, 10, true);
        }
    }

    private void setTopViewVisible(boolean visible){
        topView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                updateTopViewVisibility();
            }
        });
        final RadioGroup topRadioGroup = (RadioGroup) topView.findViewById(R.id.rg_netloans);

        // 顶部悬浮的选项与列表头部的选项保持同步
        topRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                VdsAgent.onCheckedChanged(this, radioGroup, i);
                // Mirrors the choice into the header group. Both groups must use the same button
                // ids, or rb is null here.
                RadioButton rb = (RadioButton) rgNetLoans.findViewById(i);
                rb.toggle();
                // rb_2 selects type 2; any other button selects type 1.
                switch (i) {
                    case R.id.rb_2:
                        queryBean.type = 2;
                        break;
                    default:
                        queryBean.type = 1;
                        break;
                }
                // Any refresh or load-more in progress is stopped before loadData starts a
                // first-page request for the new type.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                loadData();
            }
        });

        rgNetLoans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                VdsAgent.onCheckedChanged(this, radioGroup, i);
                RadioButton rb = (RadioButton) topRadioGroup.findViewById(i);
                // Checking the floating copy fires its listener, which sets the type and reloads.
                // That listener then toggles this group's button, which is already checked, and
                // RadioButton.toggle() does nothing on a checked button, so the round trip ends
                // there.
                rb.toggle();
            }
        });
    }

    private void updateTopViewVisibility() {
        if (mListView != null) {
            // topView is hidden while the first row (the first header) is at least partly on
            // screen, and shown once it scrolls off.
            if (mListView.getFirstVisiblePosition() == 0) {
                setTopViewVisible(false);
            } else {
                setTopViewVisible(true);
            }
        }
    }

    @OnClick(R.id.iv_title_return)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.loadNetLoans(this, queryBean.type, 1, 10, true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Declines load-more when the list is empty.
        if (queryBean.items.size() == 0)
            return false;
        // On the last page nothing is requested: after 300 ms a no-more-data toast is shown and
        // load-more is ended, and 310 ms later topView visibility is re-checked. For example,
        // pageNo 3 of totalPage 3 stops here, while pageNo 2 of 3 requests page 3 as a non-refresh
        // load.
        if (queryBean.pageNo == queryBean.totalPage) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(MyP2pActivity.this.getResources() != null)
                        MyP2pActivity.this.showToast(MyP2pActivity.this.getResources().getString(R.string.noMoreData));
                    if (mRefreshLayout != null){
                        mRefreshLayout.endLoadingMore();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateTopViewVisibility();
                            }
                        }, 310);
                    }
                }
            }, 300);
        } else {
            // If we're not at the last page, load more.
            presenter.loadNetLoans(this, queryBean.type, queryBean.pageNo + 1, 10, false);
        }

        return true;
    }

    @Override
    public void onNetLoansLoaded(NetLoansBean bean, boolean refreshing) {
        // Responses for a type other than the one currently selected are dropped, so a late reply
        // from before a filter switch cannot overwrite the list.
        if (queryBean.type == bean.type) {
            if (refreshing) {
                // A refresh replaces the held data; a load-more result is merged with copyFrom
                // instead.
                queryBean.replaceFrom(bean);
            } else {
                queryBean.copyFrom(bean);
            }
            if (queryBean.items.size() == 0) {
                //空视图
                if (mListView.getHeaderViewsCount() == 2) {
                    mListView.addHeaderView(emptyView);
                }
            } else {
                // emptyView is removed only when it is the third header, so repeated non-empty
                // loads leave the headers alone.
                if (mListView.getHeaderViewsCount() == 3) {
                    mListView.removeHeaderView(emptyView);
                }
            }
            // Totals are read from the latest response, not from the merged queryBean.
            tvForPal.setText(WealthFormatter.formatAmountOrDash(bean.forpal));
            tvAccuEarningSum.setText(WealthFormatter.formatAmountOrDash(bean.accuEarningSum));
            tvProfitSum.setText(WealthFormatter.formatAmountOrDash(bean.profitSum));
            adapter.notifyDataSetChanged();

            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            hideLoading2();
            showContent();
        }
    }

    @Override
    public void onError(String error, boolean refreshing) {
        // A failed refresh shows the default error view; a failed load-more only shows a toast and
        // keeps the current list.
        if(refreshing){
            showDefaultError();
        }else {
            showToast(error);
        }
        hideLoading2();
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // Retry restarts from the first page with the current type.
        loadData();
    }

}
