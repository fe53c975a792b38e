/*
 * One recommended product section: a title, a link, a titleType code matching one of the
 * TITLE_TYPE_ constants, and its list of products.
 */
package com.ixremex.app.homepage.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommandWealthBean implements Serializable {
    private static final long serialVersionUID = -3202224860267517546L;

    /**
     * 安心券商
     */
    public static final String TITLE_TYPE_ZHT = "zht";

    /**
     * 尊享平台
     */
    public static final String TITLE_TYPE_TG = "tg";

    /**
     * 安全P2P
     */
    public static final String TITLE_TYPE_P2P = "p2p";

    /**
     * 基金精选
     */
    public static final String TITLE_TYPE_FUND = "fund";

    public String title;
    /**
     * HomePageModel compares this with TITLE_TYPE_FUND. Sections of that type keep products whose
     * common fields are missing.
     */
    public String titleType;
    public String url;

    public ArrayList<WealthBean> productList;
}
