/*
 * Pairs a title with a list of product entries; P2pListModel fills it and makes both non-null.
 */
package com.ixremex.app.p2p.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * P2P列表ITEM中的滚动列表
 *
 */

public class P2pItemScrollData implements Serializable {
    private static final long serialVersionUID = 42852285619666794L;

    public String title;

    public ArrayList<P2pListBean.PageBean> zhtList;
}
