/*
 * Defines three tabs, each pairing a fragment class with its label text and an icon selector
 * drawable resource; callers read the public fields directly.
 */
package com.ixremex.app;

import com.ixremex.app.homepage.view.HomePageFragment;
import com.ixremex.app.user.view.UserFragment;
import com.ixremex.app.wealth.view.WealthFragment;

public enum TabEnum {
    MAIN(HomePageFragment.class, "首页", R.drawable.icon_tab_homepage_selector),
    WEALTH(WealthFragment.class, "投资", R.drawable.icon_tab_wealth_selector),
    MINE(UserFragment.class, "我的", R.drawable.icon_tab_user_selector);

    private TabEnum(Class mClass, String name, int imgId) {
        this.mClass = mClass;
        this.name = name;
        this.imgId = imgId;
    }

    public Class mClass;
    public String name;
    public int imgId;
}
