/*
 * Builds and binds a newbie item holder for WealthBean types 4 and 5 and keeps it, so getView can
 * return its view. getView returns null until a matching bean has been bound.
 */
package com.ixremex.app.homepage.adapter;

import android.content.Context;
import android.view.View;

import com.ixremex.app.homepage.holder.ItemViewHolder;
import com.ixremex.app.homepage.holder.NewbieItemViewHolder;
import com.ixremex.app.homepage.model.bean.WealthBean;

/**
 * Wealth Holder 创建者
 */

public class WealthHolderCreator {

    private ItemViewHolder holder;

    public void bindWealth(Context context, WealthBean bean) {
        if (bean != null) {
            // A null type is switched on as an empty string, because a switch on a null String
            // throws NullPointerException.
            switch (bean.type == null ? "" : bean.type) {
                case "4":
                case "5":
                    holder = new NewbieItemViewHolder(context, bean);
                    break;

            }
            if (holder != null) {
                holder.bind();
            }
        }
    }

    public View getView() {

        return holder != null ? holder.getView() : null;
    }

}
