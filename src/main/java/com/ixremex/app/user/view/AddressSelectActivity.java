/*
 * Walks the user through a province, city and district choice and returns the picks to the caller.
 * initView creates the presenter and adapter and requests the first list. Every list the presenter
 * sends arrives in showAddress, which makes it current and, by its type, saves it as the province
 * or city level. A province or city tap records the pick and passes its code to the presenter
 * (saveAddress for a province, deleteAddress for a city), and a district tap finishes with all
 * picks as JSON. Back steps from district to city to province before leaving.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.adapter.AddressAdapter;
import com.ixremex.app.user.contract.AddressContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.AddressBean;
import com.ixremex.app.user.presenter.AddressPresenter;
import com.ixremex.app.wealth.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择地址页面，如：省市区的选择
 */
public class AddressSelectActivity extends LoadingBaseActivity implements AddressContract.View5 {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_select_address_list)
    RecyclerView mSelectAddressList;
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;

    private AddressContract.Presenter3 presenter;
    private AddressAdapter adapter;
    private AddressBean cityAddress;
    private AddressBean provinceAddress;
    /**
     * The level now on screen. Its address list is copied into addressList, and its type chooses
     * the branch in the click handler and in onBackPressed.
     */
    private AddressBean currentAddress;
    /**
     * The keys province, city and district each hold "desc#code". A repeat pick at one level
     * overwrites the earlier pick.
     */
    private Map<String, String> selectedRegions = new HashMap<>();
    private ArrayList<AddressBean.AddressListBean> addressList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initData() {
        // Uses the adapter that initView creates, so initView must have run first.
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Entries with an empty desc are ignored on tap.
                if (!TextUtils.isEmpty(currentAddress.address.get(position).desc)) {
                    String type = currentAddress.type;
                    String code = currentAddress.address.get(position).code;
                    String desc = currentAddress.address.get(position).desc;
                    if ("province".equals(type)) {
                        // For example, desc "A" with code "100" is stored as "A#100".
                        selectedRegions.put("province", desc + "#" + code);
                        if (presenter != null) {
                            showLoading();
                            presenter.saveAddress(AddressSelectActivity.this, code);
                        }
                    } else if ("city".equals(type)) {
                        selectedRegions.put("city", desc + "#" + code);
                        if (presenter != null) {
                            showLoading();
                            presenter.deleteAddress(AddressSelectActivity.this, code);
                        }
                    } else if ("district".equals(type)) {
                        selectedRegions.put("district", desc + "#" + code);
                        // Gson turns the map into a JSON object such as
                        // {"province":"A#100","city":"B#110","district":"C#111"}. Key order
                        // follows the HashMap, not the order of the picks.
                        String result = new Gson().toJson(selectedRegions);
                        Intent intent = getIntent();
                        // The launching intent is reused to carry the result, with result_data
                        // added, and it is returned under the result code below.
                        Intent intent1 = intent.putExtra("result_data", result);
                        setResult(-10608, intent1);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("选择地址");
        presenter = new AddressPresenter(this);
        showLoading();
        presenter.loadAddresses(this);

        mSelectAddressList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSelectAddressList.setLayoutManager(gridLayoutManager);
        adapter = new AddressAdapter(addressList);
        mSelectAddressList.setAdapter(adapter);
    }

    @Override
    public void showAddress(AddressBean addressBean) {
        hideLoading2();
        if (addressBean != null) {
            currentAddress = addressBean;
            // Only the province and city levels are saved for back navigation; a district list is
            // only made current.
            if ("province".equals(addressBean.type)) {
                provinceAddress = addressBean;
            }
            if ("city".equals(addressBean.type)) {
                cityAddress = addressBean;
            }
            // An empty type leaves the adapter at its previous level.
            if (!TextUtils.isEmpty(addressBean.type)) {
                adapter.setLevel(addressBean.type);
            }
            // addressList is the list given to the adapter, so it is refilled in place rather than
            // replaced. A null addressBean changes nothing apart from hiding loading.
            addressList.clear();
            addressList.addAll(currentAddress.address);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String msg) {
        hideLoading2();
        showToast(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes the page on any start while no user is logged in.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // From a district list, back restores the saved city list, and from a city list, the saved
        // province list. From the province list, or when the needed level was never saved, the
        // activity closes normally.
        if (currentAddress != null && cityAddress != null && "district".equals(currentAddress.type)) {
            currentAddress = cityAddress;
            adapter.setLevel(currentAddress.type);
            addressList.clear();
            addressList.addAll(currentAddress.address);
            adapter.notifyDataSetChanged();
        } else if (currentAddress != null && provinceAddress != null && "city".equals(currentAddress.type)) {
            currentAddress = provinceAddress;
            adapter.setLevel(currentAddress.type);
            addressList.clear();
            addressList.addAll(currentAddress.address);
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because the presenter is only assigned in initView.
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    /**
     * The title return button goes through the same stepwise back logic.
     */
    @OnClick(R.id.iv_title_return)
    public void onClick() {
        onBackPressed();
    }
}
