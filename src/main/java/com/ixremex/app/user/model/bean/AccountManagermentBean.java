/*
 * Wraps a list of AccountBean entries under the field name items.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

public class AccountManagermentBean implements Serializable {

    private static final long serialVersionUID = -1L;

    public List<AccountBean> items;
}
