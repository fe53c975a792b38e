/*
 * Shows address entries in a RecyclerView, each with its description text and an mNext image that
 * is hidden at the "district" level. Each row is created with the adapter itself as its click
 * listener. Binding stores the row's position in the item view's tag, and onClick reads that tag
 * back to tell the ItemClickListener which entry was tapped. setLevel and setListener only store
 * values, which take effect on later binds and clicks.
 */
package com.ixremex.app.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.user.model.bean.AddressBean;
import com.ixremex.app.wealth.listener.ItemClickListener;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private ArrayList<AddressBean.AddressListBean> addresses = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Each adapter keeps its own level, so setLevel changes only what this AddressAdapter shows.
     */
    private String level = "province";

    public AddressAdapter(ArrayList<AddressBean.AddressListBean> addresses) {
        this.addresses = addresses;
    }

    /**
     * Delegates to the base class, so every row gets the same view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressViewHolder(parent, viewType);
    }

    public AddressViewHolder createAddressViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent,
                false);
        // One listener, the adapter, serves every row; rows are told apart by their tag rather
        // than by separate listeners.
        v.setOnClickListener(this);
        AddressViewHolder mineTreasureViewHolder = new AddressViewHolder(v, viewType);

        return mineTreasureViewHolder;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((AddressViewHolder) viewHolder, position);
    }

    public void bindViewHolder(AddressViewHolder viewHolder, int position) {
        // onClick casts this tag back to Integer, so it has to be refreshed on every bind for a
        // click to report the entry currently shown.
        viewHolder.itemView.setTag(position);
        AddressBean.AddressListBean address = addresses.get(position);
        if (address != null) {
            // An empty or null desc clears the text rather than leaving a recycled row's old name.
            if (!TextUtils.isEmpty(address.desc)) {
                viewHolder.mAddressName.setText(address.desc);
            } else {
                viewHolder.mAddressName.setText("");
            }
            // The constant is compared first, so a null level does not throw and simply shows the
            // image.
            if ("district".equals(level)) {
                viewHolder.mNext.setVisibility(View.GONE);
            } else {
                viewHolder.mNext.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_address_name)
        TextView mAddressName;
        @BindView(R.id.iv_item_address)
        ImageView mNext;

        public AddressViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
