/*
 * Picks a recommended-product view holder from the product type string, binds the WealthBean into
 * it and returns its view. The last holder created is kept in a field, so getView can hand back
 * the same view later.
 */
package com.ixremex.app.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixremex.app.homepage.holder.ItemViewHolder;
import com.ixremex.app.homepage.holder.RecommendItemDetailViewHolder;
import com.ixremex.app.homepage.holder.RecommendItemFundViewHolder;
import com.ixremex.app.homepage.holder.RecommendItemInvestViewHolder;
import com.ixremex.app.homepage.holder.RecommendItemTgViewHolder;
import com.ixremex.app.homepage.model.bean.WealthBean;

/**
 * RecommendItem 创建工厂
 */

public class RecommendItemFactory {

    private ItemViewHolder holder;

    public View createView(Context context, WealthBean wealth, String prdtType, LinearLayout parent) {

        // A null bean or a null type returns null without touching the stored holder.
        if (wealth != null && prdtType != null) {

            // The accepted types are tg, zht, p2p and fund. Each maps to one holder class that
            // inflates against the given parent LinearLayout.
            switch (prdtType) {
                case "tg":
                    holder = new RecommendItemTgViewHolder(context, wealth, parent);
                    break;
                case "zht":
                    holder = new RecommendItemInvestViewHolder(context, wealth, parent);
                    break;
                case "p2p":
                    holder = new RecommendItemDetailViewHolder(context, wealth, parent);
                    break;
                case "fund":
                    holder = new RecommendItemFundViewHolder(context, wealth, parent);
                    break;
            }

            if (holder != null) {

                // bind runs before the view is returned, so the view already shows the bean's
                // data.
                holder.bind();
                return holder.getView();
            }
        }

        return null;
    }

    public View getView() {
        return holder != null ? holder.getView() : null;
    }
}
