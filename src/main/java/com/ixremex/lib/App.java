/*
 * Gives lib code the application context by delegating to BaseApplication; it is null until that
 * class's onCreate has run.
 */
package com.ixremex.lib;

import android.content.Context;

/**
 * lib层获取应用上下文
 */
public class App {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
