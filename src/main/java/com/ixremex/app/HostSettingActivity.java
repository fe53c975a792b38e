/*
 * Startup screen for choosing which server the app talks to, and for setting the lock delay,
 * background timeout and rating interval. Tapping a tile in the five-column grid of preset hosts,
 * or confirming the typed host field, calls switchHost. Picking an entry in the history spinner
 * only copies it into the field. switchHost first saves the numeric fields, then normalizes and
 * records the URL, and reconfigures the API client. It logs the user out when the URL differs from
 * the one last saved to file, then opens the main screen and closes this one. The spinner methods
 * share the urlHistory list and the spinnerBaseUrl preferences file.
 */
package com.ixremex.app;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.common.view.AgreementActivty;
import com.ixremex.app.common.view.FavorableCommentActivity;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.ClearEditText;
import com.ixremex.app.utils.LogFloatingWindow;
import com.ixremex.app.widget.GroupItemDecoration;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.lib.network.ApiClient;
import com.ixremex.lib.utils.SPUtils;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HostSettingActivity extends LoadingBaseActivity {

    @BindView(R.id.iv_title_return)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.host)
    ClearEditText host;
    @BindView(R.id.et_auto)
    ClearEditText etAuto;
    @BindView(R.id.et_bg)
    ClearEditText etBg;
    @BindView(R.id.et_interval)
    ClearEditText etInterval;
    @BindView(R.id.env_title)
    TextView mEnvTitle;
    @BindView(R.id.hfax_debubg)
    CheckBox mCbDebug;
    @BindView(R.id.hfax_log_float)
    CheckBox mCbLogFloat;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.spinner_url_history)
    AppCompatSpinner mSpUrlHistory;
    @BindView(R.id.tv_setting_host_version)
    TextView mTvVersion;
    /**
     * Feeds the second flag switchHost passes to the API client; checking the debug box sets it to
     * false.
     */
    private boolean allowOwnDomain = true;
    private HostAdapter adapter;
    /**
     * initRecycler replaces this with the preset list, and the adapter then holds that same list
     * object.
     */
    private List<HostSettingBean> beans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_host_setting;
    }


    @Override
    public void initView() {
        tvTitle.setText("初始化设置");
        back.setVisibility(View.GONE);
        // Appends the version name and code to the label's existing text, e.g. a label "Version"
        // becomes "Version2.1.0(210)".
        mTvVersion.setText(String.format("%s%s(%s)", mTvVersion.getText().toString(), Utils.getVersionName(HfaxApplication.getInstance()), Utils.getVersionCode(HfaxApplication.getInstance())));
        showStoredSettings();

        // Appends the base URL currently in effect to the label's text.
        mEnvTitle.setText(String.format("%s%s", mEnvTitle.getText().toString(), UrlHelper.baseUrl));

        // Moves the cursor to the end of any prefilled text in both fields.
        etBg.setSelection(VdsAgent.trackEditTextSilent(etBg).toString().length());
        etAuto.setSelection(VdsAgent.trackEditTextSilent(etAuto).toString().length());
        // Reads the static flag so the checkbox matches its current value.
        mCbLogFloat.setChecked(LogFloatingWindow.enabled);
        initRecycler();
        initSpinner();
    }

    /**
     * Fills the host field and the rating interval from the stored values.
     */
    private void showStoredSettings() {
        // Holds the raw text typed at the last confirm, stored before normalization; when it is
        // empty the field falls back to the base URL in use.
        String defaultAddr = SPUtils.getString(getApplicationContext(), "_host_", "");
        if (!TextUtils.isEmpty(defaultAddr)) {
            host.setText(defaultAddr);
        } else {
            host.setText(UrlHelper.baseUrl);
        }
        etInterval.setText(String.valueOf(FavorableCommentActivity.getIntervalSeconds()));
        // Puts the cursor after the prefilled number.
        etInterval.setSelection(etInterval.length());
    }

    private SharedPreferences spinnerPrefs;
    private ArrayAdapter<String> urlAdapter;

    private void initSpinner() {
        // Must be assigned before getUrlHistory runs, because that method reads from it.
        spinnerPrefs = getSharedPreferences("spinnerBaseUrl", MODE_PRIVATE);
        // The adapter is built over the urlHistory list object itself, so refilling or clearing
        // that list shows up after notifyDataSetChanged.
        urlAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getUrlHistory());
        urlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpUrlHistory.setAdapter(urlAdapter);
    }

    private void clearUrlHistory() {
        // Empties the list the spinner shows, then wipes the stored entries so they do not return
        // on the next load.
        urlHistory.clear();
        urlAdapter.notifyDataSetChanged();
        spinnerPrefs.edit().clear().apply();
    }

    /**
     * Backing list of the spinner adapter; it is refilled in place and never replaced, so the
     * adapter keeps seeing it.
     */
    private ArrayList<String> urlHistory = new ArrayList<>();

    private ArrayList<String> getUrlHistory() {
        // Each stored value is one URL; the list is rebuilt from scratch on every call.
        Map<String, ?> map = spinnerPrefs.getAll();
        if (map != null) {
            Set<String> keys = map.keySet();
            urlHistory.clear();
            for (String key : keys) {
                urlHistory.add(map.get(key).toString());
            }
        }

        return urlHistory;
    }

    // Rewrites the stored history with the given entry placed first
    private void saveUrlHistory(String key, String value) {
        Map<String, ?> map = spinnerPrefs.getAll();
        if (map != null) {
            // Dropping the old entry first keeps a reused URL from appearing twice.
            if (map.containsKey(key)) {
                map.remove(key);
            }
            // Insertion order puts the new entry before every older one, e.g. stored {a, b} and
            // saving b yields {b, a}.
            Map<String, String> newMap = new LinkedHashMap<>();
            newMap.put(key, value);
            newMap.putAll((Map) map);

            Set<String> keys = newMap.keySet();
            SharedPreferences.Editor editor = spinnerPrefs.edit();
            // Clearing first makes the writes replace the whole file instead of merging into it.
            editor.clear();
            for (String k : keys) {
                editor.putString(k, newMap.get(k));
            }
            editor.apply();
        }
    }

    private void initRecycler() {
        beans = HostSettingBean.getDefaultHosts();
        mRvAddress.setNestedScrollingEnabled(false);
        // Gives each cell a white border 10dp tall on top and 10dp wide on the right, spacing the
        // grid.
        mRvAddress.addItemDecoration(new GroupItemDecoration() {
            @Override
            public Border getBorder(int position) {
                ColorBorder border = new ColorBorder();
                border.top = Utils.dip2px(HostSettingActivity.this, 10);
                border.right = Utils.dip2px(HostSettingActivity.this, 10);
                border.color = Color.WHITE;
                return border;
            }
        });
        mRvAddress.setItemAnimator(new DefaultItemAnimator());
        // Five columns, so the 21 presets fill four full rows plus one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        mRvAddress.setLayoutManager(layoutManager);
        adapter = new HostAdapter(beans);
        mRvAddress.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mCbDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allowOwnDomain = !isChecked;
            }
        });

        mCbLogFloat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the static flag changes here.
                LogFloatingWindow.enabled = isChecked;
            }
        });

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                // Only bean payloads switch the host; any other payload is ignored.
                if (object instanceof HostSettingBean) {
                    HostSettingBean bean = (HostSettingBean) object;
                    switchHost(bean.url);
                }
            }
        });

        mSpUrlHistory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fills the host field without switching; the user still has to confirm.
                host.setText(urlHistory.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.sure, R.id.tv_reset_favorable, R.id.tv_spinner_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // 保存选择的url
                String inputText = VdsAgent.trackEditTextSilent(host).toString();
                if (TextUtils.isEmpty(inputText)) {
                    // Empty input shows a toast and stops, leaving all settings untouched.
                    showToast("请输入地址");
                    return;
                } else {
                    SPUtils.putString(getApplicationContext(), "_host_", inputText);
                }
                if (!inputText.startsWith("http")) {
                    inputText = "https://" + inputText;
                } else if (!inputText.endsWith("/")) {
                    inputText = inputText + "/";
                }
                Utils.hideInputMethod(this);
                switchHost(inputText);
                break;
            case R.id.tv_reset_favorable:
                // Clears the agreement state, then reloads the host and interval fields from
                // storage, discarding unsaved edits in them.
                AgreementActivty.clearAgreementState();
                showStoredSettings();
                showToast("已清除！");
                break;
            case R.id.tv_spinner_clear:
                HfaxDialog dialog = new HfaxDialog(this);
                // The negative button gets no handler; only the positive one clears the history.
                dialog.setNegativeButton("取消", null);
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearUrlHistory();
                        showToast("已清除！");
                    }
                });
                dialog.setTitleText("警告");
                dialog.setMessage("你要删除Url历史记录吗？");
                dialog.show();
                break;
            default:
                if (view instanceof TextView) {
                    String text = ((TextView) view).getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        switchHost("https://" + text.toLowerCase() + ".appserver.example/");
                    }
                }
                break;
        }
    }

    /**
     * 切换域名并跳转到其他页面
     */
    private void switchHost(String url) {
        // Runs before URL validation, so the lock, timeout and interval values are saved even when
        // the URL is rejected.
        saveSettings();

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            showToast("请输入地址请以http:// 或者 https:// 开头");
            return;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        url = url.replace(" ", "");
        // The cleaned URL is both key and value, so each distinct URL is one history entry.
        saveUrlHistory(url, url);

        UrlHelper.baseUrl = url;

        // The flag is true only when the URL contains the fixed app-server domain and the debug
        // box is unchecked.
        ApiClient.configure(UrlHelper.baseUrl, url.contains("appserver.example") && allowOwnDomain);

        // A changed URL logs the user out. So does a missing saved value, because equals on null
        // is false.
        String oBaseUrl = (String) Utils.getObjFromFile(getApplicationContext(), "_base_url_");
        if (!UrlHelper.baseUrl.equals(oBaseUrl)) {
            UserModel.logout();
        }
        Utils.saveObjToFile(getApplicationContext(), "_base_url_", UrlHelper.baseUrl);
        // The main screen opens, and finish removes this screen from the back stack.
        MainActivity.start(this, 0, -1);
        showToast("选择环境：" + UrlHelper.baseUrl);
        finish();
    }

    /**
     * The fields hold seconds and are converted to milliseconds, e.g. 30 becomes 30000. Empty or
     * non-numeric text leaves the lock setting unchanged.
     */
    private void saveSettings() {
        String spLock = VdsAgent.trackEditTextSilent(etAuto).toString();
        if (!TextUtils.isEmpty(spLock) && Utils.isNumeric(spLock)) {
            int delay = Integer.valueOf(spLock) * 1000;
            LockManager.setLockDelay(delay);
        }
        String spTimeout = VdsAgent.trackEditTextSilent(etBg).toString();
        if (!TextUtils.isEmpty(spTimeout) && Utils.isNumeric(spTimeout)) {
            int timeout = Integer.valueOf(spTimeout) * 1000;
            LockManager.setTimeout(timeout);

        }

        String intervalTime = VdsAgent.trackEditTextSilent(etInterval).toString();
        // The interval text is passed on without checks; parsing it is up to the setter.
        FavorableCommentActivity.setIntervalSeconds(this, intervalTime);
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    protected boolean isGestureEnabled() {
        return false;
    }

    /**
     * Each item is a plain TextView showing one bean's name. The adapter is the click listener for
     * every item and finds the clicked bean through the position tag.
     */
    static class HostAdapter extends RecyclerView.Adapter<HostAdapter.HostViewHolder> implements View.OnClickListener {

        private List<HostSettingBean> beans = new ArrayList<>();
        private ItemClickListener listener;

        HostAdapter(List<HostSettingBean> beans) {
            // Keeps the caller's list rather than a copy.
            this.beans = beans;
        }

        @Override
        public HostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setBackgroundResource(R.drawable.shape_homepage_recommand_wealth_textview_bg);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#333333"));
            // Horizontal padding is 10 raw pixels; vertical padding is 10dp converted to pixels.
            textView.setPadding(10, Utils.dip2px(parent.getContext(), 10), 10, Utils.dip2px(parent.getContext(), 10));
            textView.setOnClickListener(this);
            return new HostViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(HostViewHolder holder, int position) {
            HostSettingBean bean = beans.get(position);
            if (holder != null && bean != null) {
                // onClick uses this tag to find the bean, so it is rewritten on every bind as
                // views are recycled.
                holder.itemView.setTag(position);
                holder.nameView.setText(bean.name);
            }
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // With no listener set, clicks are dropped.
                listener.onItemClick(v, beans.get((Integer) v.getTag()));
            }
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            this.listener = listener;
        }


        static class HostViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            HostViewHolder(TextView itemView) {
                super(itemView);
                nameView = itemView;
            }
        }
    }
}
