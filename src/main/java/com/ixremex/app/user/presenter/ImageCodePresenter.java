/*
 * Requests an image code through LoginModel2 and submits a check through UserOperationModel,
 * routing each outcome to a View2. A successful image request hands the ImageCodeBean to
 * showImageCode. A successful check clears the image, and its untyped result is not read. Errors
 * go to showError for the request and to showMessage for the check, without the error code in
 * either case. start() sets the view to null so pending responses are ignored.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.ImageCodeContract;
import com.ixremex.app.user.model.LoginModel2;
import com.ixremex.app.user.model.UserOperationModel;
import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class ImageCodePresenter implements ImageCodeContract.Presenter {

    private final UserOperationModel imageCodeModel;
    private ImageCodeContract.View2 view;
    private final LoginModel2 userModel;


    public ImageCodePresenter(ImageCodeContract.View2 view) {
        imageCodeModel = new UserOperationModel();
        userModel = new LoginModel2();
        this.view = view;
    }

    @Override
    public void start() {
        this.view = null;
    }

    @Override
    public void requestImageCode(ActivityLifecycleProvider lifecycle, String type) {
        // type is forwarded to the model unchanged, with no check here.
        userModel.requestImageCode(lifecycle, type, new ResponseCallback<ImageCodeBean>() {
            @Override
            public void onSuccess(ImageCodeBean imageCodeBean) {
                if (null != view) {
                    view.showImageCode(imageCodeBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showError(errorMessage);
                }
            }
        });
    }

    @Override
    public void checkImageCode(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        // params holds whatever the caller built. Because success clears the image, another
        // requestImageCode call is needed before an image is shown again.
        imageCodeModel.submitUserOperation(lifecycle, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                if (null != view) {
                    view.clearImage();
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showMessage(errorMessage);
                }
            }
        });
    }
}
