/*
 * Abstract AppBarLayout offset listener; subclasses implement onOffsetChanged, and it names
 * expanded, collapsed and in-between states.
 */
package com.ixremex.app.user.widget;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarlayout拉伸监听
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        /*展开*/
        EXPANDED,
        /*折叠*/
        COLLAPSED,
        /*中间状态*/
        IDLE
    }
}
