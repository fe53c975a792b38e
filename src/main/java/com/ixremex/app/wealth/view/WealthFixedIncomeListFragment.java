/*
 * Shows the fixed-income product list: it fetches pages through a presenter, shows them in a
 * pull-to-refresh RecyclerView, and lets the user re-sort the list or open a product's detail
 * screen. Loading is driven by visibility, login changes, sort taps, pulls and load-more, and each
 * asks the presenter for a page using the current sortType. The presenter answers through
 * onFixedLoaded, onFixedAppended, onFixedRefreshed or onFixedError. pageBeans holds every shown
 * item, while fixedBeans keeps the received pages, whose last entry decides the next page number.
 */
package com.ixremex.app.wealth.view;

import android.content.Context;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.BaseFragment;
import com.ixremex.app.R;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.wealth.adapter.FixedIncomeRecyclerViewAdapter;
import com.ixremex.app.wealth.contract.FixedContract;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.app.wealth.model.bean.DistWay;
import com.ixremex.app.wealth.model.bean.FixedBean;
import com.ixremex.app.wealth.presenter.FixedProductPresenterImpl;

import java.util.ArrayList;

/**
 * Function:固定收益列表界面
 *
 */

public class WealthFixedIncomeListFragment extends BaseFragment implements View.OnClickListener,
		BGARefreshLayout.BGARefreshLayoutDelegate, FixedContract.FixedView {

	@BindView(R.id.rv_wealth_fixed_income_RecyclerView)
	RecyclerView mRecyclerView;

	@BindView(R.id.rf_wealth_fixed_income_refresh)
	BGARefreshLayout mRefreshLayout;
	/**
	 * Row of sort controls; updateSortViews derives sortType from a child's index in this row, so
	 * reordering the children changes the codes sent to the presenter.
	 */
	@BindView(R.id.rl_wealth_fixed_income_sort)
	LinearLayout mRlSort;
	@BindView(R.id.tv_wealth_fixed_income_sort_hot)
	TextView mTvSortHot;
	@BindView(R.id.tv_wealth_fixed_income_sort_rate)
	TextView mTvSortRate;
	@BindView(R.id.ll_wealth_fixed_income_sort_limit)
	LinearLayout mLlSortLimit;
	@BindView(R.id.ll_wealth_fixed_income_sort_amount)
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
	//适配器
	private FixedIncomeRecyclerViewAdapter adapter;
	//fixedBean集合
	private ArrayList<FixedBean> fixedBeans = new ArrayList<>();
	
	/**
	 * Items currently shown, in display order; the adapter is built with this list, every change
	 * is followed by notifyDataSetChanged, and item clicks index it by adapter position.
	 */
	public ArrayList<FixedBean.PageBean> pageBeans = new ArrayList<>();
	private FixedContract.FixedPresenter presenter;
	/**
	 * Main-thread handler, used only to delay the end-of-list message in load-more.
	 */
	private Handler handler7;
	// 排序方式
	private int sortType = 1;

	// true升序，false 降序
	private boolean hotAscending = true;
	/**
	 * sortType starts at 1, the first control's code. hotAscending flips on each tap of the
	 * control at index 2, and rateAscending on each tap of the control at index 3, so repeated
	 * taps alternate between that control's two codes.
	 */
	private boolean rateAscending = true;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_wealth_fixed_income;
	}

	/**
	 任务：初始化试图，设置视图的属性
	 */
	@Override
	protected void initViews() {
		handler7 = new Handler(Looper.getMainLooper());
		// The presenter is created here, so every load path that checks it for null does nothing
		// until the views exist.
		presenter = new FixedProductPresenterImpl(this);
		// Highlights the first control to match the initial sortType of 1.
		mTvSortHot.setTextColor(mTextSelectedColor);
		mRefreshLayout.setDelegate(this);
		mRefreshLayout.setRefreshViewHolder(RefreshUtils.createRefreshViewWithLoading(getContext(), true));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		adapter = new FixedIncomeRecyclerViewAdapter(pageBeans);
		mRecyclerView.setAdapter(adapter);
		// setCompoundDrawables draws a drawable only within bounds already set, so each arrow gets
		// its minimum size here.
		mIconSortNormal.setBounds(0, 0, mIconSortNormal.getMinimumWidth(), mIconSortNormal.getMinimumHeight());
		mIconSortDown.setBounds(0, 0, mIconSortDown.getMinimumWidth(), mIconSortDown.getMinimumHeight());
		mIconSortUP.setBounds(0, 0, mIconSortUP.getMinimumWidth(), mIconSortUP.getMinimumHeight());
		// Covers a fragment that is already visible when its views are built; an earlier
		// setUserVisibleHint call found presenter still null.
		loadDataIfNeeded();
	}

	/**
	 * Fetches a first page of 10 only when a presenter exists, the fragment is visible and nothing
	 * is shown yet. Otherwise it posts event.checkshow, which onFixedLoaded also posts after a
	 * non-empty first page.
	 */
	public void loadDataIfNeeded() {
		if (presenter != null && getUserVisibleHint() && pageBeans.isEmpty()) {
			requireLogin();
			presenter.loadFixed(this, sortType, 1, 10);
		} else {
			EventBusUtils.post("event.checkshow");
		}
	}

	/**
	 * Re-fetches the first 20 items with the current sort so that onFixedRefreshed can update the
	 * shown entries in place. It does nothing while the list is empty, the case loadDataIfNeeded
	 * handles.
	 */
	public void refreshList() {
		if (presenter != null && getUserVisibleHint() && !pageBeans.isEmpty()) {
			presenter.refreshFixed(this, sortType, 1, 20);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			loadDataIfNeeded();
		}
	}

	@Override
	protected void loadDataIfVisible(boolean isVisibleToUser) {
	}

	@Override
	protected void initData() {
		mTvSortHot.setOnClickListener(this);
		mTvSortRate.setOnClickListener(this);
		mLlSortLimit.setOnClickListener(this);
		mLlSortAmount.setOnClickListener(this);
		adapter.setItemClickListener(new ItemClickListener() {
			/**
			 任务：实现点击事件  调转到详情界面
			 */
			@Override
			public void onItemClick(View item, int position) {
				FixedBean.PageBean dataBean = pageBeans.get(position);
				if (dataBean != null) {
					// The detail screen receives the item's type and id under the keys productType
					// and productId.
					Intent intent = new Intent(getContext(), WealthFixedIncomeDetailActivity.class);
					intent.putExtra("productType", dataBean.prdType);
					intent.putExtra("productId", dataBean.prdId);
					WealthFixedIncomeListFragment fragment = WealthFixedIncomeListFragment.this;
					if (!((Object) fragment instanceof Context)) {
						fragment.startActivity(intent);
					} else {
						VdsAgent.startActivity((Context) (Object) fragment, intent);
					}
				}
			}
		});
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// A pull always restarts from page 1 with 10 items, which onFixedLoaded uses to replace
		// the whole list.
		if (presenter != null) {
			presenter.loadFixed(this, sortType, 1, 10);
		}
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// With no page received yet there is nothing to continue, so false tells the layout that
		// no load-more started.
		if (fixedBeans.size() > 0) {
			FixedBean fixedBean = fixedBeans.get(fixedBeans.size() - 1);
			// The last received page tells whether more exist: pageNo 3 of totalPage 3 ends the
			// list, while pageNo 2 of 3 requests page 3.
			if (fixedBean != null && fixedBean.pageNo == fixedBean.totalPage) {
				// After 300 ms the message is shown only if the fragment is still added, and the
				// indicator is ended only if the layout is still bound.
				handler7.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (WealthFixedIncomeListFragment.this.isAdded()) {
							showToast(getResources().getString(R.string.noMoreData));
						}
						if (mRefreshLayout != null) {
							mRefreshLayout.endLoadingMore();
						}
					}
				}, 300);
			} else {
				// A null last page makes the request fall back to page 1.
				int pageNo = 0;
				if (fixedBean != null) {
					pageNo = fixedBean.pageNo;
				}
				if (presenter != null) {
					presenter.loadMoreFixed(this, sortType, pageNo + 1, 10);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 任务：排序点击事件  按所选排序重新加载列表
	 */
	@Override
	@Instrumented
	public void onClick(View v ) {
		VdsAgent.onClick(this, v);
		// All four sort controls share one path: restyle the row and set sortType, then reload
		// page 1 with the new code.
		switch (v.getId()) {
			case R.id.tv_wealth_fixed_income_sort_hot:
			case R.id.tv_wealth_fixed_income_sort_rate:
			case R.id.ll_wealth_fixed_income_sort_limit:
			case R.id.ll_wealth_fixed_income_sort_amount:
				updateSortViews(v);
				if (presenter != null) {
					requireLogin();
					presenter.loadFixed(this, sortType, 1, 10);
				}
				break;
		}
	}

	/**
	 * Finds the clicked control by id among the row's children and sets sortType from its index.
	 * Index 0 gives 1 and index 1 gives 2; index 2 alternates 3 then 4, starting at 3; index 3
	 * alternates 5 then 6, starting at 5. Every other child gets the normal color and icon. A view
	 * that is not a direct child leaves sortType unchanged but still resets every child.
	 */
	private void updateSortViews(View view) {
		int childCount = mRlSort.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = mRlSort.getChildAt(i);
			if (view.getId() == childAt.getId()) {
				sortType = i + 1;
				// With hotAscending true the index-2 control yields 3 and the flag turns false, so
				// the next tap yields 4 and flips it back.
				if (i == 2) {
					if (!hotAscending) {
						sortType += 1;
					}
					hotAscending = !hotAscending;
				} else if (i == 3) {
					// sortType is 4 at this point: an ascending flag adds 1 for 5, and a
					// descending one adds 2 for 6.
					if (!rateAscending) {
						sortType += 2;
					} else {
						sortType += 1;
					}
					rateAscending = !rateAscending;
				}
				styleSortItem(childAt, sortType, mTextSelectedColor, childAt.getId());
			} else {
				styleSortItem(childAt, sortType, mTextNormalColor, -1);
			}
		}
	}

	/**
	 * A plain TextView child only changes color. A LinearLayout child is expected to hold its
	 * label as its first child, which also gets an arrow: up for codes 3 and 5, down for 4 and 6,
	 * and the neutral icon when the child is not the selected one.
	 */
	private void styleSortItem(View childAt, int sortType, int textColor, int selectId) {
		if (childAt instanceof TextView) {
			((TextView) childAt).setTextColor(textColor);
		} else if (childAt instanceof LinearLayout) {
			TextView sortTV = (TextView) ((LinearLayout) childAt).getChildAt(0);
			if (sortTV != null) {
				sortTV.setTextColor(textColor);
				if (childAt.getId() == selectId) {
					// 上箭头
					if (sortType == 3 || sortType == 5) {
						sortTV.setCompoundDrawables(null, null, mIconSortUP, null);
					} else if (sortType == 4 || sortType == 6) {
						// 下箭头
						sortTV.setCompoundDrawables(null, null, mIconSortDown, null);
					}
				} else {
					sortTV.setCompoundDrawables(null, null, mIconSortNormal, null);
				}
			}
		}
	}

	/**
	 任务：接口回调  成功时回调用
	 */
	@Override
	public void onFixedLoaded(FixedBean fixedBean) {

		// Ends the pull indicator first, so it closes for both outcomes.
		mRefreshLayout.endRefreshing();
		requireLoginOnly();
		// A non-empty page replaces both the items and the page record, so load-more continues
		// from this page. A null or empty page shows the no-data view and empties both lists.
		if (fixedBean != null && fixedBean.items != null && fixedBean.items.size() != 0) {
			showContentView();
			pageBeans.clear();
			fixedBeans.clear();
			pageBeans.addAll(fixedBean.items);
			fixedBeans.add(fixedBean);
			adapter.notifyDataSetChanged();
			EventBusUtils.post("event.checkshow");
		} else {
			showNoData(getResources().getString(R.string.list_no_data));
			pageBeans.clear();
			fixedBeans.clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFixedAppended(FixedBean fixedBean) {
		// A null page, or one without items, only closes the indicator and leaves both lists as
		// they were.
		mRefreshLayout.endLoadingMore();
		if (fixedBean != null && fixedBean.items != null) {
			pageBeans.addAll(fixedBean.items);
			// Appended at the end, so the last entry stays the newest page for the next load-more.
			fixedBeans.add(fixedBeans.size(), fixedBean);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFixedRefreshed(FixedBean fixedBean) {
		// Merges instead of replacing. Each shown item not marked NO_REFRESH is swapped for an
		// equal item from the refreshed page, found with indexOf and therefore with the item's
		// equals. A matched item is removed from the candidates, so it fills only one slot. Shown
		// items without a match stay, and refreshed items without a match are not added.
		if (fixedBean != null && fixedBean.items != null && !fixedBean.items.isEmpty()) {
			ArrayList<FixedBean.PageBean> refreshBeans = new ArrayList<>();
			refreshBeans.clear();
			refreshBeans.addAll(fixedBean.items);
			for (int i = 0, size = pageBeans.size(); i < size; i++) {
				FixedBean.PageBean oldBean = pageBeans.get(i);
				if (!DistWay.NO_REFRESH.equals(oldBean.distway)) {
					int indexOf = refreshBeans.indexOf(oldBean);
					if (indexOf != -1) {
						FixedBean.PageBean pageBean = refreshBeans.remove(indexOf);
						pageBeans.set(i, pageBean);
					}
				}
			}
			adapter.notifyDataSetChanged();
			refreshBeans.clear();
		}
	}

	@Override
	public void onFixedError(int code, String msg) {
		// An error with nothing shown takes over the screen; with items on screen, they stay and
		// only the message is shown.
		if (pageBeans.isEmpty()) {
			showNetworkError();
		} else {
			showToast(msg);
		}
		requireLoginOnly();
		// Both indicators are ended, since the failed request may have come from a pull or from
		// load-more.
		mRefreshLayout.endLoadingMore();
		mRefreshLayout.endRefreshing();
	}

	@Override
	public void onDestroy() {
		if (presenter != null) {
			presenter.start();
		}
		super.onDestroy();
	}

	/**
	 * Logout, like login below, reloads page 1 with the current sort whether or not the fragment
	 * is visible.
	 */
	@Override
	protected void onLogout() {
		super.onLogout();
		if (presenter != null) {
			presenter.loadFixed(this, sortType, 1, 10);
		}
	}

	@Override
	protected void onLogin() {
		super.onLogin();
		if (presenter != null) {
			presenter.loadFixed(this, sortType, 1, 10);
		}
	}

	/**
	 * Retries only under the same conditions as loadDataIfNeeded, but posts no event when they
	 * fail.
	 */
	@Override
	protected void onErrorRetry() {
		super.onErrorRetry();
		if (presenter != null && getUserVisibleHint() && pageBeans.isEmpty()) {
			requireLogin();
			presenter.loadFixed(this, sortType, 1, 10);
		}
	}
}
