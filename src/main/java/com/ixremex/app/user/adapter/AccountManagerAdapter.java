/*
 * Supplies an AdapterView with one row per AccountBean, showing the account name and then either
 * the "未开通" label or the available balance with the amount drawn in color. getView inflates a row
 * only when no recycled view is offered. The ViewHolder kept in the row's tag then fills the row
 * from the shared accounts list by position.
 */
package com.ixremex.app.user.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixremex.app.HfaxApplication;
import com.ixremex.app.R;
import com.ixremex.app.user.model.bean.AccountBean;
import com.ixremex.app.wealth.WealthFormatter;

import java.util.List;

public class AccountManagerAdapter extends BaseAdapter {
    /**
     * The reference is kept as passed in, not copied, and getCount and bind both read it, so it
     * must be non-null and match what the list shows.
     */
    private List<AccountBean> accounts;

    public AccountManagerAdapter(List<AccountBean> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_management_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            // A recycled row carries its holder in the tag set by the ViewHolder constructor;
            // without that setTag this cast gives null and bind fails.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    protected class ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_balance)
        TextView tvBalance;
        @BindView(R.id.ll_itme)
        LinearLayout llItme;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        protected void bind(int position) {
            AccountBean accBean = accounts.get(position);
            // The line view is hidden on the first row only and shown again when a recycled view
            // lands at any later position.
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            tvName.setText(accBean.accountName);
            // Only a status of exactly "1" shows a balance; any other value, null included, shows
            // the "未开通" label.
            if (!TextUtils.equals("1", accBean.accountStatus)) {
                tvBalance.setText("未开通");
            } else {
                String amount = WealthFormatter.formatAmountOrDash(accBean.availableAmount);
                String balance = "余额 " + amount + " 元";
                tvBalance.setText(highlightAmount(balance, amount));
            }
        }


        private SpannableStringBuilder highlightAmount(String text, String amount) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The amount always follows the three-character prefix "余额 ", so start is 3; an amount
            // string of 8 characters gets the color span over indices 3 to 11.
            int start = text.indexOf(amount);
            if (start > 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(HfaxApplication.getContext(), R.color.main_title_bg_color));
                builder.setSpan(span, start, start + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
    }

}
