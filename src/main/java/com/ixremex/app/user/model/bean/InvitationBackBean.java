/*
 * Holds a list of ListBean entries, each pairing a URL and a name with an isShow flag string.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

public class InvitationBackBean  implements Serializable {

    private static final long serialVersionUID = 8195639037956278867L;

    public List<ListBean> list;

    public class ListBean implements Serializable{

        public String url;
        public String name;
        public String isShow;
    }
}
