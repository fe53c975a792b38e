/*
 * Decides when to fetch and show the notice: a pending agreement takes priority, otherwise a
 * voucher number reaches the view five seconds later. The last response is cached with its user
 * and day. Per-user preference flags decide whether any request is needed, a requesting flag stops
 * overlapping calls, and detach cancels pending shows.
 */
package com.ixremex.app.common.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixremex.app.HfaxApplication;
import com.ixremex.app.common.contract.BBSContract;
import com.ixremex.app.common.model.BBSModelImpl;
import com.ixremex.app.common.model.bean.BBSAndAgreementBean;
import com.ixremex.app.common.view.AgreementActivty;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.lib.utils.SPUtils;
import com.ixremex.lib.utils.Utils;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class AdPresenter implements BBSContract.BBSPresenter {

    BBSContract.BBSView view;

    private BBSContract.BBSModel model;

    /**
     * Static, so the last response outlives this presenter and is seen by every instance;
     * cachedUserId and cachedDay belong to each instance.
     */
    public static BBSAndAgreementBean cachedBBS;

    private String cachedUserId;

    private long cachedDay = 0;

    private boolean requesting;

    Handler handler = new Handler(Looper.getMainLooper());

    public AdPresenter(BBSContract.BBSView view) {
        model = new BBSModelImpl();
        this.view = view;
    }

    @Override
    public void checkBBS(ActivityLifecycleProvider lifecycle) {
        // shouldRequest is false once today is marked for this user and the agreement is accepted,
        // so later calls return at once.
        if (requesting || !shouldRequest()) {
            return; //正在请求或无需请求
        }
        //记得当前用户的数据
        if (cachedBBS != null && TextUtils.equals(cachedUserId, LoginBean.getMembcd())) {
            //存在缓存数据
            if (needAgreement() && AgreementActivty.checkAndShowAgreement(cachedBBS)) {
                return; //有协议 尝试展示
            }
            //同一天, 当前缓存的数据就是代金券
            if (isTicketExpired() && Utils.getTodayTimes() == cachedDay) {
                // Removing first keeps repeated checks from stacking several pending shows.
                handler.removeCallbacks(showTicketRunnable);
                handler.postDelayed(showTicketRunnable, 5000);
                return; //未过期 尝试展示
            }
        }
        //不是同一天, 有可能换了用户, 缓存消失 需要请求接口
        model.loadBBS(lifecycle, new ResponseCallback<BBSAndAgreementBean>() {
            @Override
            public void onSuccess(BBSAndAgreementBean r) {
                requesting = false;
                if (r != null) {
                    cachedBBS = r; //缓存对象
                    cachedDay = Utils.getTodayTimes();
                    cachedUserId = LoginBean.getMembcd();
                    //没有代金券时今天不再显示
                    if (TextUtils.isEmpty(r.ticketNum)) {
                        // A response with no voucher marks today for this user, which makes
                        // isTicketExpired false until the day value changes.
                        SPUtils.putLong(HfaxApplication.getContext(), LoginBean.getMembcd() + "ExpireBBS",
                                Utils.getTodayTimes());
                    }
                    // Only an active view gets prompts. The agreement is tried first, and the
                    // voucher is posted only if no agreement screen opened.
                    if (view != null && view.isActive()) {
                        //优先协议
                        if (!needAgreement() || !AgreementActivty.checkAndShowAgreement(cachedBBS)) {
                            //如果代金券没过期 且没有弹协议, 5秒后展示
                            if (isTicketExpired()) {
                                handler.postDelayed(showTicketRunnable, 5000);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                requesting = false;
            }
        });
        // Set after loadBBS returns. The offline error is posted 300 ms later, so its reset to
        // false lands after this line.
        requesting = true;
    }

    @Override
    public void detach() {
        // A null token clears all pending shows, and with view null a late run does nothing.
        handler.removeCallbacksAndMessages(null);
        view = null;
    }

    //是否可以请求这个接口, 代金券没过期 或者没有同意协议
    private boolean shouldRequest() {
        return isTicketExpired() || needAgreement();
    }

    //今天是否仍可展示代金券
    private boolean isTicketExpired() {
        // True while the stored day for this user (0 if unset) differs from today, meaning the
        // voucher may still be shown today.
        return SPUtils.getLong(HfaxApplication.getContext(), LoginBean.getMembcd() + "ExpireBBS", 0) !=
                Utils.getTodayTimes();
    }

    //是否需要同意协议
    private boolean needAgreement() {
        // Defaults to true until AgreementModel saves false after a successful submission.
        return SPUtils.getBoolean(HfaxApplication.getContext(), LoginBean.getMembcd() + "agreementshow", true);
    }

    private Runnable showTicketRunnable = new Runnable() {
        @Override
        public void run() {
            if (view != null && cachedBBS != null) {
                view.showTicket(cachedBBS.ticketNum);
            }
        }
    };
}
