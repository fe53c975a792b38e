/*
 * Shows a paged, pull-to-refresh list of MyCurrentListRowsBean rows, with a title-bar link to the
 * transaction history. Both onStart and error retry show the loading view and ask the presenter
 * for page 1 with 10 rows per page. The presenter replies through showCurrent, which replaces the
 * list, or through showMoreCurrent, which appends a page. Pulling down requests page 1 again.
 * Scrolling to the end asks for pageNo + 1 of the last page received, until pageNo equals
 * totalPage. The adapter reads rows directly, so every change to rows is followed by
 * notifyDataSetChanged; pageBeans keeps each page response so the next page number can be read
 * from the last one.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.adapter.CurrentRecyclerViewAdapter;
import com.ixremex.app.user.contract.CurrentContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.MyCurrentBean;
import com.ixremex.app.user.model.bean.MyCurrentListRowsBean;
import com.ixremex.app.user.presenter.CurrentPresenter;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.lib.App;

import java.util.ArrayList;

/**
 * 我的零钱
 */

@Deprecated
public class MyCurrentActivity extends LoadingBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, CurrentContract.View2 {


    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_current_product_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rf_mine_current_refresh)
    BGARefreshLayout mRefreshLayout;

    /**
     * Created in initView; the callbacks check it for null in case they run before initView.
     */
    private CurrentContract.Presenter presenter;

    //list列表集合
    private ArrayList<MyCurrentListRowsBean> rows = new ArrayList<MyCurrentListRowsBean>();

    //接口返回结果集合
    private ArrayList<MyCurrentBean> pageBeans = new ArrayList<MyCurrentBean>();

    /**
     * Holds the rows list itself, so changes to rows become visible after notifyDataSetChanged.
     */
    private CurrentRecyclerViewAdapter recyclerAdapter;
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_current;
    }

    @Override
    public void initView() {
        // Bound to the main looper so the delayed runnable in onBGARefreshLayoutBeginLoadingMore
        // runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        presenter = new CurrentPresenter(this,this);
        tvTitle.setText("我的零钱");
        tvTitleRight.setText("交易记录");
        tvTitleRight.setVisibility(View.VISIBLE);

        //设置 刷新加载
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(RefreshUtils.createRefreshViewWithLoading(App.getContext(), true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //添加适配器
        recyclerAdapter = new CurrentRecyclerViewAdapter(this,rows);
        // The adapter is attached while rows is still empty; the first page fills it in
        // showCurrent.
        mRecyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * 请求第一页数据
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (presenter!=null){
            // A refresh always restarts from page 1, and showCurrent then replaces everything
            // loaded so far.
            presenter.loadCurrent(this,1,10);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true only when a load-more state was entered that will later be ended with
        // endLoadingMore, either by the delayed runnable below or by showMoreCurrent or showError.
        // It returns false when no page has arrived yet or when the last page bean is null.
        boolean canLoadMore = false;
        if (pageBeans.size() > 0) {
            MyCurrentBean bean = pageBeans.get(pageBeans.size() - 1);//获取最后一组集合对象
            // Example: after page 3 of totalPage 3, nothing is requested and a toast is shown.
            // After page 2 of 3, the else branch requests page 3.
            if (bean != null && (bean.pageNo == bean.totalPage)){ //已经加载完毕 最后一页
                // The toast and mRefreshLayout.endLoadingMore() run 300 ms later, so each is guarded in case
                // resources or the layout are gone by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getResources() != null) {
                            showToast(getResources().getString(R.string.noMoreData));
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endLoadingMore();
                        }
                    }
                }, 300);
                // True here pairs with the endLoadingMore that the runnable calls 300 ms later.
                canLoadMore = true;
            } else if (bean != null){
                // The page size of 10 matches the page-1 requests, so page numbers line up with
                // what has already been loaded.
                presenter.loadMoreCurrent(this, bean.pageNo + 1, 10);
                canLoadMore = true;
            }
        }
        return canLoadMore;
    }

    @OnClick({R.id.iv_title_return,R.id.tv_title_right})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent(this, MyCurrentRecordActivity.class);
                VdsAgent.startActivity(this, intent);
                break;
        }
    }

    /**
     * 第一页数据
     */
    @Override
    public void showCurrent(MyCurrentBean myCurrentBean) {
        // Ends the refresh state before the result is checked, so the header closes even when the
        // result is empty.
        mRefreshLayout.endRefreshing();
        hideLoading2();
        // A null bean, null rows and an empty rows list all take the no-data branch.
        if (myCurrentBean != null && myCurrentBean.rows != null && myCurrentBean.rows.size() != 0){
            showContent();
            // With exactly one record, a blank MyCurrentListRowsBean is added, so the adapter sees
            // 2 items.
            if (myCurrentBean.rows.size() == 1){ //只有一条数据时追加一个空项
                // Clearing both lists makes a refresh replace the data rather than append, and
                // leaves pageBeans holding only page 1.
                rows.clear();
                pageBeans.clear();
                rows.addAll(myCurrentBean.rows);
                rows.add(new MyCurrentListRowsBean());
                pageBeans.add(myCurrentBean);
                recyclerAdapter.notifyDataSetChanged();
            } else { //回调有数据返回
                rows.clear();
                pageBeans.clear();
                rows.addAll(myCurrentBean.rows);
                pageBeans.add(myCurrentBean);
                recyclerAdapter.notifyDataSetChanged();
            }

        } else { //无数据
            // An empty result empties the list, but showContent is not called in this branch.
            rows.clear();
            pageBeans.clear();
            recyclerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 加载更多数据
     */
    @Override
    public void showMoreCurrent(MyCurrentBean myCurrentListBean) {
        mRefreshLayout.endLoadingMore();
        hideLoading2();
        if (myCurrentListBean != null ){
            // The page bean is stored even when its rows are null, so the next load-more still
            // reads the newer pageNo.
            pageBeans.add(myCurrentListBean);
            if (myCurrentListBean.rows != null) {
                rows.addAll(myCurrentListBean.rows);
            }
            recyclerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showError(int code, String message) {
        // Ends both the refresh state and the load-more state, because the error may answer either
        // kind of request.
        showDefaultError();
        hideLoading2();
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        if (presenter != null) {
            // Retry restarts from page 1 with the loading view, just as onStart does.
            showLoading();
            presenter.loadCurrent(this,1, 10);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A logged-out user is sent away; otherwise page 1 is reloaded on every start, including
        // when returning from MyCurrentRecordActivity.
        if (!UserModel.isLoggedIn()) {
            finish();
        } else if (presenter != null) {
            showLoading();
            presenter.loadCurrent(this,1, 10);
        }
    }
}
