package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 存管账户信息
 */
public class DepositoryInfoBean implements Serializable {

    private static final long serialVersionUID = 3514386027460934826L;

    public String cgStatus; // 存管状态(0:未开通,1:已开通,2:待激活)

    /**
     * Only "1" counts as opened; "2" (waiting for activation) does not.
     */
    public boolean isDepositoryOpened() {
        return "1".equals(cgStatus);
    }
}
