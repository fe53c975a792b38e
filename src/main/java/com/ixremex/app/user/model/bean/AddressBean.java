/*
 * Groups a type string with a list of AddressListBean entries, each pairing a code with its
 * display description.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable{

    private static final long serialVersionUID = -3633910651434768811L;

    public String type;

    public List<AddressListBean> address;

    /**
     * Static nested, so each entry serializes on its own without an enclosing AddressBean.
     */
    public static class AddressListBean implements Serializable{

        private static final long serialVersionUID = 8761951024517919811L;

        public String code;

        public String desc;

    }
}
