/*
 * Wraps AlertDialog in a builder that configures one dialog instance directly as each setter is
 * called.
 */
package com.ixremex.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用提示框，由 DialogBuilder 设置标题、内容和确定按钮后创建。
 */
public class CommonDialog extends AlertDialog {

    /**
     * Package-private, so outside this package a CommonDialog is obtained through DialogBuilder.
     */
    CommonDialog(Context context) {
        super(context);
    }

    public static class DialogBuilder {

        private final CommonDialog dialog;

        public DialogBuilder(Context context) {
            // The dialog exists from the builder's construction; create returns this same
            // instance, so calling it twice gives one dialog.
            dialog = new CommonDialog(context);
        }

        public DialogBuilder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public DialogBuilder setMessage(int messageId) {
            // Resource text is fetched with getText, keeping any styling in the string.
            dialog.setMessage(dialog.getContext().getText(messageId));
            return this;
        }

        /**
         * The button closes the dialog after the listener has run.
         */
        public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, dialog.getContext().getText(textId), listener);
            return this;
        }

        public CommonDialog create() {
            return dialog;
        }
    }
}
