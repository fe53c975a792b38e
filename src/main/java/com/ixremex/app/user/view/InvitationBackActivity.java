/*
 * A deprecated screen that lists invitation channels and opens their pages. initView asks
 * InvitationPresenter for the data and shows a loading view. showInvitation turns the entries
 * marked for display into rows of a SimpleAdapter, and tapping a row or the friend-invite entry
 * opens a page in H5Activity. onStart finishes the screen whenever the user is not logged in,
 * including when returning to it from another screen.
 */
package com.ixremex.app.user.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.contract.InvitationContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.InvitationBackBean;
import com.ixremex.app.user.presenter.InvitationPresenter;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class InvitationBackActivity extends LoadingBaseActivity implements InvitationContract.View2 {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_invitation_back_friend)
    RelativeLayout rlInvitationBackFriend;
    @BindView(R.id.lv_invitation_back_channel)
    ListView lvInvitationBackChannel;

    /**
     * Backs the adapter. Each map holds channelName, shown in tv_channel_name, and url, opened on
     * click, so a row position is also its index here.
     */
    private ArrayList<HashMap<String, String>> channelList = new ArrayList<>();
    private InvitationContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitationback;
    }

    @Override
    public void initView() {
        tvTitle.setText("邀请有奖");

        // The loading view stays up until showInvitation or showError calls hideLoading2.
        presenter = new InvitationPresenter(this);
        if (presenter != null) {
            showLoading();
            presenter.loadInvitation(this);
        }
    }

    @Override
    public void initData() {
        lvInvitationBackChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Since the adapter was built from channelList, the clicked position indexes it
                // directly.
                H5Activity.start(InvitationBackActivity.this, channelList.get(position).get("url"));
            }
        });
    }

    @OnClick({R.id.iv_title_return, R.id.rl_invitation_back_friend})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                this.finish();
                break;
            case R.id.rl_invitation_back_friend:
                // Opens a fixed invite page, built by UrlHelper from a relative path, under the
                // given title.
                H5Activity.start(this, UrlHelper.buildH5Url("invite.html?utm_source=invite&utm_medium=app&utm_campaign=me_invite#/invite"), "好友邀请");
                break;
            default:
                break;
        }
    }

    @Override
    public void showInvitation(InvitationBackBean bean) {
        showContent();
        hideLoading2();
        // Only entries whose isShow equals "0" become rows. For example, entries marked "0", "1",
        // "0" give two rows. A null bean or list leaves the list without an adapter.
        if (bean != null && bean.list != null) {
            for (int i = 0; i < bean.list.size(); i++) {
                InvitationBackBean.ListBean listBean = bean.list.get(i);
                if ("0".equals(listBean.isShow)) {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("channelName", listBean.name);
                    item.put("url", listBean.url);
                    channelList.add(item);
                }
            }

            SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), channelList, R.layout.item_invitation_back_channel,
                    new String[]{"channelName"}, new int[]{R.id.tv_channel_name});
            lvInvitationBackChannel.setAdapter(adapter);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Hides the loading view and shows the message as a toast; the code argument is not used
        // here.
        hideLoading2();
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    /**
     * After the base class handles the retry, the loading view is shown and the same request is
     * sent again.
     */
    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        if (presenter != null) {
            showLoading();
            presenter.loadInvitation(this);
        }
    }
    
    /**
     * Checked on every start, not only the first, so logging out while away closes this screen on
     * return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }
}
