package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.BaseFragment;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.newbieguide.NewbieGuide;
import com.ixremex.app.p2p.view.MyP2pActivity;
import com.ixremex.app.user.adapter.GridViewMenuAdapter;
import com.ixremex.app.user.contract.UserInfoContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.ViewState;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.app.user.presenter.UserInfoPresenter;
import com.ixremex.app.user.widget.UserFragmentGridView;
import com.ixremex.app.user.widget.UserMenuManager;
import com.ixremex.app.user.widget.UserPopupMenu;
import com.ixremex.app.utils.AppPrefs;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.utils.SobotChatUtils;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.app.widget.TextViewAlternateBold;
import com.ixremex.app.wealth.WealthFormatter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class UserFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, UserInfoContract.View2 {
    /**
     * Views below are filled in by UserFragment_ViewBinding and set back to null by its unbind.
     * Code that runs from delayed posts or late callbacks therefore checks them for null first.
     */
    @BindView(R.id.brl_mine_refresh)
    BGARefreshLayout brlMineRefresh;
    @BindView(R.id.tv_mine_message_number)
    TextView tvMineMessageNumber;
    @BindView(R.id.cb_mine_amount_show)
    CheckBox cbMineAmountShow;
    @BindView(R.id.tv_mine_total_assets)
    TextView tvMineTotalAssets;
    @BindView(R.id.tv_mine_expected_return)
    TextViewAlternateBold tvMineExpectedReturn;
    @BindView(R.id.tv_mine_exist_amount_money)
    TextViewAlternateBold tvMineExistAmountMoney;
    @BindView(R.id.tv_mine_usable_amount_money)
    TextViewAlternateBold tvMineUsableAmountMoney;
    @BindView(R.id.rl_mine_title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.iv_mine_message)
    ImageView mMessage;
    @BindView(R.id.sv_mine_scrollview)
    HfaxScrollView mScrollView;
    @BindView(R.id.tv_mine_title)
    TextView mTitle;
    @BindView(R.id.v_userfragment_title_line)
    View mTitleLine;
    @BindView(R.id.ll_mine_fragment_listmenu)        // 用户总资产和提现中列表控件
            LinearLayout mListMenuLayout;
    @BindView(R.id.iv_usable_amount_why)        // 显示可用金额原因Icon
            ImageView mUsableAmountWhy;
    @BindView(R.id.rv_userfragment)                        // 功能列表
            UserFragmentGridView mGridView;
    @BindView(R.id.tv_userfragment_userphone)            // 用户手机号
            TextView mTvUserPhone;
    @BindView(R.id.tv_mine_fragment_tip)                    // 用户中心冻结提示信息
            TextView mTvMoneyTip;
    private UserInfoContract.Presenter presenter;
    private UserPopupMenu tipPopup;
    private UserMenuManager menuHelper;
    private GridViewMenuAdapter gridAdapter;

    /**
     * Raw unread count last passed to showError. It is handed unchanged to the message centre, so
     * it is never the capped "99+" label.
     */
    private String messageCount = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * menuHelper must exist before any user data is bound, because bindUserInfo calls it without a
     * null check.
     */
    @Override
    protected void initViews() {
        // UI
        presenter = new UserInfoPresenter(this);
        brlMineRefresh.setDelegate(this);
        // The badge stays hidden until showError receives a positive digit count.
        tvMineMessageNumber.setVisibility(View.INVISIBLE);
        menuHelper = new UserMenuManager(this, mListMenuLayout);

        gridAdapter = new GridViewMenuAdapter(this.getActivity());
        mGridView.setAdapter(gridAdapter);
        // The stored flag decides whether amounts are shown or masked. The checkbox starts from it
        // so the two agree, and the ViewState post below fills or masks the amount fields once on
        // load.
        boolean visible = AppPrefs.getLoginFlag(getActivity().getApplicationContext());
        cbMineAmountShow.setChecked(visible);

        // EventBus
        EventBusUtils.registerIfNeeded(this);
        // 每次初次加载时通知刷新金额
        EventBusUtils.post(new ViewState(AppPrefs.getLoginFlag(getActivity().getApplicationContext())));
    }

    @Override
    protected void initData() {
        // ScrollView滚动监听
        mScrollView.setOnScallChangedListener(new HfaxScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // Scroll offset maps straight to title-bar opacity. y=120 gives alpha 120 (about
                // 47%), and y=-3 from overscroll becomes 3 and then 0. Anything past 255 is fully
                // opaque, and anything under 5 is fully transparent, so small movement near the
                // top does not tint the bar.
                int alpha = Math.abs(y);
                if (alpha > 255) {
                    alpha = 255;
                } else if (alpha < 5) {
                    alpha = 0;
                }
                // White background with the same opacity as the title and divider, e.g. alpha 128
                // gives about 0.5 on all three.
                mTitleLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                mTitle.setAlpha(alpha / 255f);
                mTitleLine.setAlpha(alpha / 255f);
            }
        });
        // 下拉刷新
        brlMineRefresh.setRefreshViewHolder(RefreshUtils.createRefreshViewWithCallback(this.getContext(), false, null, new RefreshUtils.RefreshCallback() {
            @Override
            public void onRefresh() {
                // 延迟显示顶部标题栏
                mTitleLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTitleLayout != null) {
                            mTitleLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 500);
            }

            @Override
            public void onPull(float moveYDistance, int action) {
                // 下拉时隐藏顶部标题栏
                if (mTitleLayout != null && action > 0) {
                    mTitleLayout.setVisibility(View.INVISIBLE);
                }
            }
        }));
        // 累计资产隐藏
        cbMineAmountShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                // Persist the choice before posting, because bindUserInfo re-reads this flag after
                // every data load.
                AppPrefs.setLoginFlag(getActivity().getApplicationContext(), b);
                // 累计金额变化通知
                EventBusUtils.post(new ViewState(b));
            }
        });
        // grid点击事件监听
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Positions follow the adapter's menu order, so reordering its items changes which
                // screen each cell opens. Positions above 3 do nothing.
                switch (position) {
                    case 0: { // 散标债券
                        FragmentActivity activity = getActivity();
                        Intent intent = new Intent(getActivity(), MyP2pActivity.class);
                        if (!(activity instanceof Context)) {
                            activity.startActivity(intent);
                        } else {
                            VdsAgent.startActivity(activity, intent);
                        }
                        break;
                    }
                    case 1: { // 定期债权
                        FragmentActivity activity = getActivity();
                        Intent intent = new Intent(getActivity(), MyRegularActivity.class);
                        if (!(activity instanceof Context)) {
                            activity.startActivity(intent);
                        } else {
                            VdsAgent.startActivity(activity, intent);
                        }
                        break;
                    }
                    case 2:
                        H5Activity.launchDebounced(getContext(), new Intent(getActivity(), H5Activity.class)
                                .putExtra("url", UrlHelper.buildH5Url("funding.html#/transition/mine"))
                                .putExtra("showNav", true)
                                .putExtra("showClose", true)
                        );

                        break;
                    case 3: // VIP
                        // The return value says whether the result was handled here. It is true
                        // after a toast or navigation, and false only when the check failed
                        // without a message. A non-empty message wins over isSuccess.
                        UserModel.checkIdentifyFragment(UserFragment.this, "", new UserModel.ResultCallback() {

                            @Override
                            public boolean onResult(String message, boolean isSuccess) {
                                if (!TextUtils.isEmpty(message)) {
                                    showToast(message);
                                } else if (isSuccess) {
                                    H5Activity.start(getActivity(),
                                            UrlHelper.buildH5Url("vip.html#/"), false);
                                } else {
                                    return false;
                                }
                                return true;
                            }
                        });
                        break;
                }
            }
        });
        // 初始化用户数据
        UserBean currentUser = UserModel.getCurrentUser();
        if (currentUser != null) {
            bindUserInfo(currentUser);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        requestUserData();
    }

    /**
     * Returning false keeps load-more from starting. Only pull-to-refresh is used.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    /**
     * Every id listed here must also be wired in UserFragment_ViewBinding, which routes each click
     * to this method.
     */
    @OnClick({R.id.rl_userfragment_assets_management
            , R.id.ll_userfragment_question
            , R.id.tv_userfragment_topup
            , R.id.tv_userfragment_withdraw
            , R.id.rl_userfragment_manager
            , R.id.iv_mine_message})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // 我的总资产
            case R.id.rl_userfragment_assets_management: {
                Intent intent = new Intent(getActivity(), MyTotalAssetsActivity.class);
                if (!((Object) this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) (Object) this, intent);
                }
                break;
            }
            // 用户余额后面的问号
            case R.id.ll_userfragment_question:
                // The popup is created once and reused. It is anchored to the question-mark icon,
                // not to the clicked row.
                if (null == tipPopup) {
                    tipPopup = new UserPopupMenu(getActivity());
                }
                tipPopup.showUserMenu(mUsableAmountWhy);
                break;
            case R.id.tv_userfragment_topup:// 充值
                // The cast requires the host activity to be a LoadingBaseActivity, or it throws
                // ClassCastException.
                if (getActivity() != null) {
                    // 存管提示
                    UserModel.checkDepositPrompt(this, (LoadingBaseActivity) getActivity(),
                            getResources().getString(R.string.dialog_deposit_open_tips), new UserModel.ResultCallback() {

                                @Override
                                public boolean onResult(String message, boolean isSuccess) {
                                    // Same message-first rule as the VIP entry. A message is
                                    // always toasted and counts as handled, and only a silent
                                    // failure returns false.
                                    if (TextUtils.isEmpty(message)) {
                                        if (isSuccess) {
                                            H5Activity.start(getContext(), UrlHelper.buildH5Url("recharge.html#/"), "充值");
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        showToast(message);
                                        return true;
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_userfragment_withdraw:// 提现
                if (getActivity() != null) {
                    // 存管提示
                    UserModel.checkDepositPrompt(this, (LoadingBaseActivity) getActivity(),
                            getResources().getString(R.string.dialog_deposit_open_tips), new UserModel.ResultCallback() {

                                @Override
                                public boolean onResult(String message, boolean isSuccess) {
                                    if (TextUtils.isEmpty(message)) {
                                        if (isSuccess) {
                                            UserFragment fragment = UserFragment.this;
                                            Intent intent = new Intent(getActivity(), WithdrawAmountActivity.class);
                                            if (!((Object) fragment instanceof Context)) {
                                                fragment.startActivity(intent);
                                            } else {
                                                VdsAgent.startActivity((Context) (Object) fragment, intent);
                                            }
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        showToast(message);
                                        return true;
                                    }
                                }
                            });
                }
                break;
            case R.id.rl_userfragment_manager:
                AccountManagementActivity.start(getActivity());
                break;
            // 点击消息中心
            case R.id.iv_mine_message:
                // Passes the raw string from showError, which may be empty or non-numeric.
                MessageCenterActivity.start(getActivity(), messageCount);
                break;
        }
    }

    public void showNetworkSettings() {
        SobotChatUtils.startSobotChat(getContext());
    }

    /**
     * 显示累计资产
     */
    private void updateAmounts(boolean visible) {
        if (visible) {
            UserBean currentUser = UserModel.getCurrentUser();
            if (currentUser != null) {
                tvMineTotalAssets.setText(WealthFormatter.formatAmountOrDash(currentUser.amount));
                tvMineExpectedReturn.setText(WealthFormatter.formatAmountOrDash(currentUser.exptdPrf));
                tvMineExistAmountMoney.setText(WealthFormatter.formatAmountOrDash(currentUser.invingAmt));
                tvMineUsableAmountMoney.setText(WealthFormatter.formatAmountOrDash(currentUser.availAmt));
            } else {
                tvMineTotalAssets.setText("加载中");
                tvMineExpectedReturn.setText("加载中");
                tvMineExistAmountMoney.setText("加载中");
                tvMineUsableAmountMoney.setText("加载中");
            }
        } else {
            tvMineTotalAssets.setText("********");
            tvMineExpectedReturn.setText("********");
            tvMineExistAmountMoney.setText("********");
            tvMineUsableAmountMoney.setText("********");
        }
    }

    /**
     * 请求用户数据
     */
    private void requestUserData() {
        presenter.loadUserInfo(this);
    }

    /**
     * 显示或隐藏累计金额事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAmountEvent(ViewState viewState) {
        if (viewState != null) {
            updateAmounts(viewState.isVisible());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When logged out, login opens with from=true. When logged in, user data is reloaded on
        // every start.
        if (!UserModel.isLoggedIn()) {
            Intent i = new Intent(getActivity(), LoginActivity.class);
            i.putExtra("from", true);
            FragmentActivity activity = getActivity();
            if (!(activity instanceof Context)) {
                activity.startActivity(i);
            } else {
                VdsAgent.startActivity(activity, i);
            }
        } else {
            requireLogin();
            requestUserData();
        }
    }

    /**
     * Posts a visible ViewState while being destroyed, so the remaining ViewState subscribers
     * switch back to showing amounts.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        EventBusUtils.unregister(this);
        if (menuHelper != null) {
            menuHelper.clear();
        }
        EventBusUtils.post(new ViewState(true));
        super.onDestroy();
    }

    /**
     * Restores the title bar that onPull may have hidden. The newbie guide is shown only after the
     * data is bound.
     */
    @Override
    public void showUserInfo(UserBean data) {
        requireLoginOnly();
        brlMineRefresh.endRefreshing();
        mTitleLayout.setVisibility(View.VISIBLE);
        bindUserInfo(data);
        presenter.refreshUserInfo(this);
        // 显示新手引导
        showNewbieGuide();
    }

    @Override
    public void showError(String unreadMessageCount) {
        messageCount = unreadMessageCount;
        // The badge is hidden for empty, non-digit or "0" input. Three or more digits show "99+":
        // "7" shows "7", "99" shows "99", "100" shows "99+".
        if (TextUtils.isEmpty(unreadMessageCount) || !TextUtils.isDigitsOnly(unreadMessageCount) || "0".equals(unreadMessageCount)) {
            tvMineMessageNumber.setVisibility(View.INVISIBLE);
        } else {
            tvMineMessageNumber.setVisibility(View.VISIBLE);
            if (unreadMessageCount.length() > 2) {
                tvMineMessageNumber.setText("99+");
            } else {
                tvMineMessageNumber.setText(unreadMessageCount);
            }
        }
    }

    /**
     * 判断是否需要显示新手引导
     */
    private void showNewbieGuide() {
        // Shown only while the fragment is the visible page, so the guide is not drawn over
        // another tab.
        if (getUserVisibleHint()) {
            NewbieGuide.showUserGuide(getActivity(), mGridView);
            EventBusUtils.post("event.checkshow");
        }
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo(UserBean data) {
        // Null is ignored. After binding, the visibility flag is re-posted so the amount fields
        // redraw from the cached user.
        if (null != data) {
            showContentView();
            menuHelper.bindUser(data);
            if (gridAdapter != null) {
                gridAdapter.updateMenuDialogs(data);
                gridAdapter.notifyDataSetChanged();
            }
            // An empty mobile clears the field instead of leaving a lone comma.
            mTvUserPhone.setText(TextUtils.isEmpty(data.mobile) ? "" : "," + data.mobile);
            // 设置显示冻结相关信息
            if (!TextUtils.isEmpty(data.frozenMessageTip)) {
                mTvMoneyTip.setText(data.frozenMessageTip);
                mTvMoneyTip.setVisibility(View.VISIBLE);
            } else {
                mTvMoneyTip.setVisibility(View.GONE);
            }
            // 累计金额变化通知
            EventBusUtils.post(new ViewState(AppPrefs.getLoginFlag(getActivity().getApplicationContext())));
        }
    }

    @Override
    public void showMessage(String message) {
        requireLoginOnly();
        brlMineRefresh.endRefreshing();
        showToast(message);
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();

        // A logged-in user gets the same reload as in onStart. Otherwise it returns to
        // MainActivity instead of opening login.
        if (!UserModel.isLoggedIn()) {
            MainActivity.start(getContext(), 0, -1);
        } else {
            requireLogin();
            requestUserData();
        }
    }

    @Override
    protected void onLogout() {
        // tvMineTotalAssets stands in for "views are bound". An empty UserBean clears the phone
        // and the frozen tip and hides the tip.
        if (tvMineTotalAssets != null) {
            bindUserInfo(new UserBean());
        }
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }
}
