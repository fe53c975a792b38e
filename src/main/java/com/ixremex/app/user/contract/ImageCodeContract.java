/*
 * Only View2 and Presenter exist for image verification codes; requesting and checking go through
 * Presenter, and View2 receives an ImageCodeBean, a string error code or a message.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 图片验证码相关UI操作步骤接口
 */

public interface ImageCodeContract {
    interface View2 {
        void showImageCode(ImageCodeBean bean);

        void clearImage();

        void showError(String code);

        void showMessage(String msg);
    }

    interface Presenter {
        void requestImageCode(ActivityLifecycleProvider observable, String localIpStr);

        void checkImageCode(ActivityLifecycleProvider observable, Map<String, Object> params);

        void start();
    }
}
