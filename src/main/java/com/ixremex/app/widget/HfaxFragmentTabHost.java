package com.ixremex.app.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 首页底部的Tab，每个Tab对应一个Fragment（见TabEnum）
 * <p>
 * The support library's FragmentTabHost does the work: on a tab change it detaches the old
 * fragment and attaches the new one in the container given to setup, so the shown tab goes
 * through onStart and onResume again. BaseFragment keeps its view, so a tab is not rebuilt.
 */
public class HfaxFragmentTabHost extends FragmentTabHost {

    public HfaxFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
