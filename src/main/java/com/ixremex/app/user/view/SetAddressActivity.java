/*
 * Edits the user's postal address: a province, city and district chosen in AddressSelectActivity
 * plus a free-text detail line are sent to the presenter. The codes and names of the three levels
 * are fields shared by three methods. initView prefills them from an OtherBean passed through
 * start, and onActivityResult overwrites them from the picker's reply. submitAddress requires all
 * three codes before it sends anything. clear and showMessage end the loading after the request,
 * and onStart closes the screen if the user is logged out.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.user.contract.AddressContract;
import com.ixremex.app.user.presenter.ThirdPartyBindPresenter;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.OtherBean;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAddressActivity extends LoadingBaseActivity implements AddressContract.View2 {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_addresss_setting)
    EditText etAddresssSetting;
    @BindView(R.id.tv_address_setting_commite)
    TextView tvAddressSettingCommite;
    @BindView(R.id.tv_address_show)
    TextView mSelectAddress;

    private AddressContract.Model presenter;

    private OtherBean addressBean;

    /**
     * Filled either from the incoming bean or from the picker. submitAddress sends nothing unless
     * all three codes are non-empty.
     */
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    /**
     * The names feed only the label text; the codes are what gets sent.
     */
    private String provinceName;
    private String cityName;
    private String districtName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setaddress;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置地址");
        presenter = new ThirdPartyBindPresenter(this);
        addressBean = (OtherBean) getIntent().getSerializableExtra("addressBean");
        if (addressBean != null) {
            // Prefill happens only when all three codes are present, so a partial bean leaves the
            // whole form empty.
            if (!TextUtils.isEmpty(addressBean.provinceCode) && !TextUtils.isEmpty(addressBean.cityCode) &&
                    !TextUtils.isEmpty(addressBean.districtCode)) {
                provinceCode = addressBean.provinceCode;
                cityCode = addressBean.cityCode;
                districtCode = addressBean.districtCode;
                // The label is set only if all three descriptions also exist. Otherwise the codes
                // are kept and the label keeps its layout text.
                if (!TextUtils.isEmpty(addressBean.provinceDesc) && !TextUtils.isEmpty(addressBean.cityDesc) &&
                        !TextUtils.isEmpty(addressBean.districtDesc)) {
                    provinceName = addressBean.provinceDesc;
                    cityName = addressBean.cityDesc;
                    districtName = addressBean.districtDesc;
                    mSelectAddress.setText(provinceName + "  " + cityName + "  " + districtName);
                }
                if (!TextUtils.isEmpty(addressBean.address)) {
                    etAddresssSetting.setText(addressBean.address);
                    // Moves the cursor to the end of the prefilled text.
                    etAddresssSetting.setSelection(etAddresssSetting.getText().toString().length());
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_title_return, R.id.tv_address_setting_commite,R.id.rl_select_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.tv_address_setting_commite:
                submitAddress();
                break;
            case R.id.rl_select_address:
                Utils.hideInputMethod(this);
                // Request code 1 is checked again in onActivityResult to recognise the picker's
                // reply.
                startActivityForResult(new Intent(this, AddressSelectActivity.class),1);

                break;
            default:
                break;
        }
    }

    private void submitAddress() {
        String address = etAddresssSetting.getText().toString().trim();
        if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(districtCode)) {
            // The trimmed length must be 5 to 60 characters. A 4-character entry opens the dialog
            // and nothing is sent.
            if (address.length() < 5 || address.length() > 60) {
                HfaxDialog dialog = new HfaxDialog(this);
                // The dialog can be dismissed only with its confirm button.
                dialog.setCancelable(false);
                dialog.setMessage("详细地址最小5个字，最多不超过60个字");
                dialog.setConfirmButton("确定", null);
                dialog.show();
            } else {
                Utils.hideInputMethod(this);
                if (presenter != null) {
                    showLoading();
                    // The keys province, city, district and address carry the three codes and the
                    // trimmed detail text.
                    Map<String, Object> params = new HashMap<>();
                    params.put("province", provinceCode);
                    params.put("city", cityCode);
                    params.put("district", districtCode);
                    params.put("address", address);
                    presenter.requestAddress(this, params);
                }
            }
        } else {
            // Ends here whenever any code is missing, for example when no bean was passed and the
            // picker was never used.
            showToast("请完善您的地址");
        }
    }

    @Override
    public void clear() {
        // A successful request ends the loading, shows a toast and closes the screen.
        hideLoading2();
        showToast("提交成功");
        finish();
    }

    @Override
    public void showMessage(String message) {
        hideLoading2();
        showToast(message);
    }

    /**
     * Puts the bean under "addressBean", the key that initView reads back as a Serializable extra.
     */
    public static void start(Context context, OtherBean addressBean) {
        Intent intent = new Intent(context, SetAddressActivity.class);
        intent.putExtra("addressBean", addressBean);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        if(presenter != null){
            // Stops the presenter before the screen is torn down.
            presenter.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // each level of the picked address comes back as "name#code"
        if (1 == requestCode && -10608 == resultCode) {
            // Only a reply to request 1 with result -10608 gets here. A reply without an Intent is
            // ignored and leaves the previous selection.
            if (null != data) {
                String result = data.getStringExtra("result_data");
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Only this constructor can throw JSONException here, so malformed text
                        // changes no field before the catch.
                        JSONObject jsonObject = new JSONObject(result);
                        String province = jsonObject.optString("province");
                        // For "A#01", split[0] "A" becomes the name and split[1] "01" the code. A
                        // level that is missing or has no # keeps its earlier values.
                        if (!TextUtils.isEmpty(province) && province.contains("#")) {
                            String[] split = province.split("#");
                            provinceName = split[0];
                            provinceCode = split[1];
                        }
                        String city = jsonObject.optString("city");
                        if (!TextUtils.isEmpty(city) && city.contains("#")) {
                            String[] split = city.split("#");
                            cityName = split[0];
                            cityCode = split[1];
                        }
                        String district = jsonObject.optString("district");
                        if (!TextUtils.isEmpty(district) && district.contains("#")) {
                            String[] split = district.split("#");
                            districtName = split[0];
                            districtCode = split[1];
                        }
                        // When all three names are present, the label shows them and the detail
                        // line is emptied. Otherwise the placeholder is shown, while any codes
                        // just set stay in place.
                        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(districtName)) {
                            mSelectAddress.setText(provinceName + "  " + cityName + "  " + districtName);
                            etAddresssSetting.setText("");
                        } else {
                            mSelectAddress.setText("省、市、区");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("获取数据异常");
                    }
                } else {
                    // An empty result resets the label to the placeholder but keeps the stored
                    // codes and names.
                    mSelectAddress.setText("省、市、区");
                }
            }
        }
    }
}
