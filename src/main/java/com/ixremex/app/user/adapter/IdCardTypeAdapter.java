/*
 * Lists identity-card types from a supplied list in an AdapterView, one row per entry. The first
 * row is styled apart: it shows the trailing more icon and dark text, while every later row hides
 * the icon and uses grey text.
 */
package com.ixremex.app.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixremex.app.R;
import com.ixremex.app.user.model.bean.UserBankCardInfoBean;

import java.util.List;

/**
 * Tool for idCardType adapter
 */
public class IdCardTypeAdapter extends BaseAdapter {
    /**
     * Held by reference, and getCount and getView read it directly, so it must be non-null.
     */
    private List<UserBankCardInfoBean.IdCardTypeListBean> idCardTypes;
    private Context context;

    public IdCardTypeAdapter(Context context, List<UserBankCardInfoBean.IdCardTypeListBean> idCardTypes) {
        this.context = context;
        this.idCardTypes = idCardTypes;
    }
    @Override
    public int getCount() {
        return idCardTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return idCardTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no styling from an
        // earlier position carries over.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_dredge_deposit_idtype_layout, null);
        if(inflate != null){
            TextView typeText = (TextView) inflate.findViewById(R.id.tv_item_idtype_name);
            ImageView moreImg = (ImageView) inflate.findViewById(R.id.iv_item_idtyppe_more);
            if(position == 0){
                moreImg.setVisibility(View.VISIBLE);
                typeText.setTextColor(Color.parseColor("#3D3D3D"));
            }else {
                moreImg.setVisibility(View.GONE);
                typeText.setTextColor(Color.parseColor("#A9A9A9"));
            }
            // TextUtils.isEmpty treats null as empty, so a missing name shows as blank text rather
            // than "null".
            typeText.setText(TextUtils.isEmpty(idCardTypes.get(position).idCardTypeName)  ? "" : idCardTypes.get(position).idCardTypeName);
        }
        return inflate;
    }
}
