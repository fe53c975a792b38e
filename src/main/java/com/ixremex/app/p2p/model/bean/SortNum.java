/*
 * Pairs each sort control with its view id, in two parallel groups of three held by sSortItem and
 * sSortFloat, so one NUM_ index selects the matching control in either group.
 */
package com.ixremex.app.p2p.model.bean;

import com.ixremex.app.R;

public enum SortNum {
    ITEM_HOT(R.id.tv_wealth_p2p_header_sort_hot),
    ITEM_RATE(R.id.tv_wealth_p2p_header_sort_rate),
    ITEM_LIMIT(R.id.ll_wealth_p2p_header_sort_limit),
    FLOAT_HOT(R.id.tv_wealth_p2p_sort_hot),
    FLOAT_RATE(R.id.tv_wealth_p2p_sort_rate),
    FLOAT_LIMIT(R.id.ll_wealth_p2p_sort_limit);
    private int id;

    SortNum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static SortNum[] sSortItem = {ITEM_HOT, ITEM_RATE, ITEM_LIMIT};

    public static SortNum[] sSortFloat = {FLOAT_HOT, FLOAT_RATE, FLOAT_LIMIT};


    /**
     * Positions within sSortItem and sSortFloat; for example, NUM_LIMIT picks ITEM_LIMIT or
     * FLOAT_LIMIT.
     */
    public static final int NUM_HOT = 0;
    public static final int NUM_RATE = 1;
    public static final int NUM_LIMIT = 2;

}
