/*
 * Hosts the fund flow screen. A radio group picks the account type, p2p or fix, and a tab bar over
 * a ViewPager picks a record category, with each page being a FunFlowFragment. The chosen type
 * lives in a static field that the fragments read through getAccountType when they request data.
 * Switching type makes the pager adapter switch menus and returns to the tab last used for that
 * type. Every tab change asks the matching fragment to load.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.adapter.FundFlowPagerAdapter;
import com.ixremex.app.user.model.UserModel;

import java.util.ArrayList;

public class FundFlowActivity extends LoadingBaseActivity {

    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_tabLayout)
    TabLayout tlTabLayout;
    @BindView(R.id.rg_fundflow)
    RadioGroup mSelectBtn;
    private FundFlowPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Last tab index used for each account type, restored when the radio selection switches back.
     */
    private int p2pPosition = 0, fixPosition = 0;
    /**
     * Static, so it outlives this activity; initView resets it from the intent each time.
     */
    private static String accountType = "p2p";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_flow;
    }

    @Override
    public void initView() {
        initViews();
        // Only the extra value fix selects the second button; any other value, including none,
        // selects p2p.
        if ("fix".equals(getIntent().getStringExtra("key_from")))
        {
            mSelectBtn.check(R.id.rb_fundflow_2);
            accountType = "fix";
        } else {
            mSelectBtn.check(R.id.rb_fundflow_1);
            accountType = "p2p";
        }
        pagerAdapter.switchMenus(accountType);
    }

    private void onTabPositionSelected(int position) {
        // Records the position under the current type before loading, e.g. picking tab 2 while on
        // fix sets fixPosition to 2.
        if (accountType.equals("p2p")) {
            p2pPosition = position;
        } else if (accountType.equals("fix")) {
            fixPosition = position;
        }
        ((FunFlowFragment) fragments.get(position)).loadIfLoggedIn();
    }

    public static String getAccountType() {
        return accountType;
    }

    @Override
    public void initData() {
        mSelectBtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // An unmatched id leaves position at 0 and keeps the previous account type.
                int position = 0;
                switch (checkedId) {
                    case R.id.rb_fundflow_1:
                        accountType = "p2p";
                        position = p2pPosition;
                        break;
                    case R.id.rb_fundflow_2:
                        accountType = "fix";
                        position = fixPosition;
                        break;
                }
                pagerAdapter.switchMenus(accountType);
                selectTab(position);
            }
        });

    }

    @OnClick(R.id.iv_title_return)
    public void onClick() {
        finish();
    }

    @Override
    protected boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes the screen if the user is logged out when it starts again.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }

    private void selectTab(int position) {
        TabLayout.Tab tab = tlTabLayout.getTabAt(position);
        // getTabAt returns null for an out-of-range index, in which case no tab is selected.
        if (tab != null) {
            tab.select();
        }
        // Called directly as well as through the tab listener, so a load runs even when the tab
        // was already selected.
        onTabPositionSelected(position);
    }

    private void initViews() {
        tvTitle.setText("资金流水");
        pagerAdapter = new FundFlowPagerAdapter(getSupportFragmentManager());
        //获取菜单项
        for (int i = 0; i < pagerAdapter.getMenus().size(); i++) {
            Bundle args = new Bundle();
            args.putString("FundFlowTag", pagerAdapter.getMenus().get(i).menuID);
            FunFlowFragment f = new FunFlowFragment();
            f.setArguments(args);
            fragments.add(f);
        }
        pagerAdapter.setFragments(fragments);
        vpViewPager.setAdapter(pagerAdapter);
        //设置模式
        tlTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //联系ViewPager
        tlTabLayout.setupWithViewPager(vpViewPager);

        // Runs before the tab listener is added below, so the first page loads once, directly.
        selectTab(0);

        tlTabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        onTabPositionSelected(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
    }

    public static void start(Context context, String p2pOrFix) {
        Intent intent = new Intent(context, FundFlowActivity.class);
        // Pass fix to open on the second account type; anything else opens on p2p.
        intent.putExtra("key_from", p2pOrFix);
        VdsAgent.startActivity(context, intent);
    }
}
