/*
 * Screen shown after registration. It records analytics events and offers three exits: the return
 * icon closes it, one button opens DredgeDepositActivity with "p2p", and the other opens
 * MainActivity with 0 and -1.
 */
package com.ixremex.app.user.view;

import android.view.View;

import butterknife.OnClick;

import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.utils.AppPrefs;

public class RegisterFinishActivity extends LoadingBaseActivity {
    @Override protected int getLayoutId() {
        return R.layout.activity_register_finish;
    }

    @Override public void initView() {
        AnalyticsUtils.trackEvent("andrV3_3_page_register_success");
        // Runs on every view setup, so the depository-guide preference is set to 1 each time this
        // screen opens.
        AppPrefs.setShowDepositoryGuide(1);
    }

    @Override public void initData() {

    }

    @OnClick({
            R.id.iv_title_return, R.id.tv_register_finish_dredgedeposit,
            R.id.tv_register_finish_not_dredge
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.tv_register_finish_dredgedeposit:
                AnalyticsUtils.trackEvent("andrV3_3_button_create_click");
                DredgeDepositActivity.start(this, "p2p");
                // Both forward branches close this screen after starting the next one, so Back
                // from there does not land here again.
                finish();
                break;
            case R.id.tv_register_finish_not_dredge:
                AnalyticsUtils.trackEvent("andrV3_3_button_quitCreate_click");
                MainActivity.start(this, 0, -1);
                finish();
                break;
        }
    }

}
