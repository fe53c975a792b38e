/*
 * Changes the reserved mobile number through a web page. The screen shows the current number from
 * the launch intent and checks the new one. The new number is sent in a request to the
 * "my/setting/personal/mobile/change" endpoint, opened in H5DepositActivity. The outcome comes
 * back in onActivityResult as a JSON "flag". That flag decides whether the screen shows a message,
 * finishes with a result or just closes.
 */
package com.ixremex.app.user.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5DepositActivity;
import com.ixremex.lib.utils.GsonUtils;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改预留手机号
 */

public class ChangeReservedMobileActivity extends LoadingBaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_change_mobile_before)
    TextView mMobileBefore;
    @BindView(R.id.et_change_mobile_new)
    ClearEditText mMobileNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_reserved_mobile;
    }

    @Override
    public void initView() {
        mTitle.setText("修改预留手机号");
        String mobile = getIntent().getStringExtra("mobile");
        // A missing or empty "mobile" extra shows an empty label instead of null.
        if (!TextUtils.isEmpty(mobile)) {
            mMobileBefore.setText(mobile);
        } else {
            mMobileBefore.setText("");
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_title_return, R.id.tv_change_mobile_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.tv_change_mobile_next:
                Utils.hideInputMethod(this);
                submitNewMobile();
                break;
            default:
                break;
        }
    }

    /**
     * Callers should launch the screen through this method so that the current number arrives
     * under "mobile" and a result can come back under their requestCode.
     */
    public static void start(Activity activity, String mobile, int requestCode) {
        Intent intent = new Intent(activity, ChangeReservedMobileActivity.class);
        intent.putExtra("mobile", mobile);
        activity.startActivityForResult(intent, requestCode);
    }

    private void submitNewMobile() {
        String mMobileNewValue = VdsAgent.trackEditTextSilent(mMobileNew).toString();
        if (!Utils.isMobileNO(mMobileNewValue)) {
            showToast(getString(R.string.toast_phone_error));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", mMobileNewValue);
            // The new number is sent as the JSON {"phone": value}. Request code 1 here must match
            // the check in onActivityResult.
            H5DepositActivity.startDeposit(ChangeReservedMobileActivity.this, UrlHelper.buildApiUrl("my/setting/personal/mobile/change"), "", UrlHelper.toJsonString(map), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page opened above (request code 1) returning result code -10608 is handled.
        // Every other result is ignored.
        if (1 == requestCode && -10608 == resultCode) {
            String jsonValue = data.getStringExtra("result_data");
            if (!TextUtils.isEmpty(jsonValue)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonValue);
                    String flag = jsonObject.optString("flag");
                    String msg = jsonObject.optString("msg");
                    // Flag "1" with a message shows the message and keeps the screen open so the
                    // number can be changed. Flag "1" with an empty msg does nothing.
                    if (TextUtils.equals("1", flag) && !TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    } else if (TextUtils.equals("0", flag)) {
                        // Flag "0" passes the message on to the caller, wrapped under "msg" in
                        // "result_data", with the same result code.
                        setResult(-10608, getIntent().putExtra("result_data", GsonUtils.getJSonString("msg", msg)));
                        finish();
                    } else if (TextUtils.equals("2", flag) || TextUtils.equals("3", flag)) {
                        finish();
                    }
                } catch (JSONException e) {
                    // Text that is not valid JSON is printed and otherwise ignored, so the screen
                    // stays open.
                    e.printStackTrace();
                }
            }
        }
    }
}
