/*
 * Redeems a coupon code entered by the user, checked with an image captcha. A captcha is fetched
 * through ImageCodePresenter as soon as the view is set up. showImageCode saves the captcha's
 * token and shows its image, and submitExchange sends the code, the captcha answer and that token
 * for checking. On success the screen returns result -10608 and closes. After a failure message a
 * new captcha is fetched.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.user.contract.ImageCodeContract;
import com.ixremex.app.user.presenter.ImageCodePresenter;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.lib.utils.GsonUtils;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡券兑换界面
 */
public class BindTicketActivity extends LoadingBaseActivity implements ImageCodeContract.View2 {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * A text watcher set up in initData upper-cases everything typed into this field.
     */
    @BindView(R.id.et_bindticket_number)
    ClearEditText etBindticketNumber;

    @BindView(R.id.et_bindticket_imgcode)
    EditText etBindticketImgcode;

    @BindView(R.id.iv_bindticket_imgcode)
    ImageView ivBindticketImgcode;

    @BindView(R.id.tv_bindticket_btn)
    TextView tvBindticketBtn;

    /**
     * Created in initView, before the first requestCaptcha call uses it.
     */
    private ImageCodeContract.Presenter presenter;

    /**
     * Holds the last captcha that came with a non-empty image. Its token goes with each
     * submission.
     */
    private ImageCodeBean captchaInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindticket;
    }

    @Override
    public void initView() {
        tvTitle.setText("卡券兑换");
        presenter = new ImageCodePresenter(this);
        requestCaptcha();
    }

    @Override
    public void initData() {
        //设置输入的字母必须是大写的
        etBindticketNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Removing the watcher before setText stops the upper-cased text from firing
                // onTextChanged again and looping. For example, "ab1" becomes "AB1".
                etBindticketNumber.removeTextChangedListener(this);
                etBindticketNumber.setText(s.toString().toUpperCase());
                // setText resets the cursor, so it is moved back to the end. For "AB1" the cursor
                // goes to 3.
                etBindticketNumber.setSelection(s.toString().length());
                etBindticketNumber.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.iv_bindticket_imgcode:
                // Tapping the captcha image fetches a new one.
                requestCaptcha();
                break;
            case R.id.tv_bindticket_btn:
                submitExchange();
                break;
            default:
                break;
        }
    }

    /**
     * 请求图形验证码
     */
    private void requestCaptcha() {
        showLoading();
        presenter.requestImageCode(this, "ticket");
    }

    /**
     * 提交卡券兑换
     */
    private void submitExchange() {
        String ticketNumber = VdsAgent.trackEditTextSilent(etBindticketNumber).toString();
        String captcha = VdsAgent.trackEditTextSilent(etBindticketImgcode).toString();

        // Checks run in a fixed order. A missing captcha triggers a fetch instead of a toast. Then
        // an empty coupon code is rejected, then an empty captcha answer.
        if (captchaInfo == null) {
            requestCaptcha();
        } else if (TextUtils.isEmpty(ticketNumber)) {
            showToast("请输入兑换码");
        } else if (TextUtils.isEmpty(captcha)) {
            showToast("请输入右侧的验证码");
        } else {
            Utils.hideInputMethod(this);
            if (presenter != null) {
                showLoading();
                // The request carries the captcha answer, the token from the saved captcha and the
                // coupon number.
                Map<String, Object> params = new HashMap<>();
                params.put("imgCode", captcha);
                params.put("imgToken", captchaInfo.token);
                params.put("ticketNo", ticketNumber);
                presenter.checkImageCode(this, params);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes the screen on every start while the user is logged out.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    @Override
    public void clearImage() {
        hideLoading2();
        showToast("恭喜您兑换成功，请在我的卡券查看");
        Intent intent = getIntent();
        if (UserModel.isLoggedIn()) {
            intent.putExtra("result_data", GsonUtils.getJSonString("tag", ""));
        }
        setResult(-10608, intent);
        finish();
    }

    @Override
    public void showImageCode(ImageCodeBean imageCodeBean) {
        hideLoading2();
        // A null bean or empty image leaves the previous captcha in place. A Bitmap that cannot be
        // decoded still saves the token but leaves the old image showing.
        if (imageCodeBean != null && !TextUtils.isEmpty(imageCodeBean.base64Str)) {
            captchaInfo = imageCodeBean;
            Bitmap bitmap = Utils.StringToBitmap(imageCodeBean.base64Str);
            if (bitmap != null) {
                ivBindticketImgcode.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        hideLoading2();
        requestCaptcha();
        showToast(message);
    }

    @Override
    public void showError(String message) {
        hideLoading2();
        showToast(message);
    }

}
