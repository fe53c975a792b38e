package com.ixremex.lib.ui;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * 所有Fragment的基类
 * <p>
 * An RxLifecycle fragment, so fragments can pass themselves as FragmentLifecycleProvider and have
 * their requests cut off with the fragment's lifecycle.
 */
public class BasicFragment extends RxFragment {
}
