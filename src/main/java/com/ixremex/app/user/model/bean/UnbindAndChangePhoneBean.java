/*
 * Reports whether the bound card can be removed.
 */
package com.ixremex.app.user.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UnbindAndChangePhoneBean implements Serializable{

    private static final long serialVersionUID = -7600888507700774484L;

    public String canRemoveBindCard;
    public String cannotChangeBankCardMsg;

    /**
     * True only when canRemoveBindCard is "1" and no refusal message is set; "1" with a non-empty
     * message gives false.
     */
    public boolean canUnbind() {
        return TextUtils.equals("1", canRemoveBindCard) &&
                TextUtils.isEmpty(cannotChangeBankCardMsg);
    }
}
