/*
 * Keeps at most one registered instance each of LoginActivity and InputVerificationCodeActvity,
 * because registering a new one finishes the earlier instance of the same class. One shared
 * instance maps class names to activities, with every map access synchronized on that map, and
 * activities of any other class are ignored.
 */
package com.ixremex.app.utils;

import android.app.Activity;

import com.ixremex.app.user.view.InputVerificationCodeActvity;
import com.ixremex.app.user.view.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：一些Activity只希望栈里最多one对象
 */
public class SingleActivityRegistry {
    private final HashMap<String, Activity> activities = new HashMap<>();
    private static SingleActivityRegistry sInstance = new SingleActivityRegistry();
    private List<String> classNames = new ArrayList<>();

    private SingleActivityRegistry() {
        classNames.add(LoginActivity.class.getName());
        classNames.add(InputVerificationCodeActvity.class.getName());
    }

    public static SingleActivityRegistry getInstance() {
        return sInstance;
    }

    public void registerActivity(Activity activity) {
        String name = activity.getClass().getName();
        if (classNames.contains(name)) {
            synchronized (activities) {
                // The old entry is removed and finished unless it is already finishing, and the
                // new activity then takes its place.
                Activity exist = activities.remove(name);
                if (exist != null && !exist.isFinishing()) {
                    exist.finish();
                }
                // 关闭老的activity
                activities.put(name, activity);
            }
        }
    }

    public void unregisterActivity(Activity activity) {
        String name = activity.getClass().getName();
        if (classNames.contains(name)) {
            synchronized (activities) {
                Activity exist = activities.get(name);
                // Removes the entry only when it holds this exact instance, so a late unregister
                // from an older activity leaves the newer one registered.
                if (exist == activity) {
                    activities.remove(name);
                }
            }
        }
    }
}
