package com.ixremex.lib.ui;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 所有Activity的基类
 * <p>
 * An RxLifecycle activity, so screens can pass themselves as ActivityLifecycleProvider and have
 * their requests cut off with the screen's lifecycle.
 */
public class LibBaseActivity extends RxAppCompatActivity {
}
