/*
 * Holds the real-name verification result as status, acctno and msg strings.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

public class RealNameApproveBean implements Serializable{


    /**
     *status: 0 msg :实名失败
     *status: 1 实名成功
     */

    private static final long serialVersionUID = -8233585574954449177L;

    public String status;
    public String acctno;
    public String msg;

}
