/*
 * MVP contract for the splash screen: the presenter asks the model for splash data by id through
 * an untyped callback and hands results or error text to the view, and detach drops the view.
 */
package com.ixremex.app.common.contract;

import com.ixremex.app.common.model.bean.SplashBean;
import com.ixremex.app.http.ResponseCallback;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public interface SplashContract {

    interface SplashView {

        void showSplash(SplashBean splash);

        void showError(String message);
    }

    interface SplashPresenter {

        void loadSplash(ActivityLifecycleProvider lifecycle, String id);

        void detach();

    }

    interface SplashModel {

        void requestSplash(ActivityLifecycleProvider lifecycle, String id, ResponseCallback callback);
    }
}
