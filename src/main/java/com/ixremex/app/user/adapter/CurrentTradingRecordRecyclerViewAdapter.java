/*
 * Shows a list of trading records, each row with a balance title, time, amount, status text and a
 * trailing icon. onCreateViewHolder makes the adapter the click listener of every row.
 * onBindViewHolder tags the row with its position and fills it from the record. onClick then
 * forwards the view and that position to the ItemClickListener given through setListener. The
 * amount's colour is chosen from the record's trantp and transt codes.
 */
package com.ixremex.app.user.adapter;

import android.graphics.Color;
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
import com.ixremex.app.user.model.bean.MyCurrentRecordBean;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.listener.ItemClickListener;

import java.util.ArrayList;

public class CurrentTradingRecordRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Replaced by the constructor's list reference; getItemCount and binding read that list
     * directly.
     */
    private ArrayList<MyCurrentRecordBean.Rows> records = new ArrayList<>();
    /**
     * Optional. Clicks are dropped until setListener supplies one.
     */
    private ItemClickListener listener;

    public CurrentTradingRecordRecyclerViewAdapter(ArrayList<MyCurrentRecordBean.Rows> records) {

        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_current_trading_record,parent,false);
        // Set once per created view. The position a click reports comes from the tag refreshed on
        // every bind, not from this call.
        view.setOnClickListener(this);
      return new MyViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The tag is set before the null check, so even a row whose record is null reports its
        // position when clicked.
        holder.itemView.setTag(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        MyCurrentRecordBean.Rows row = records.get(position);
        if (row != null) {

            // trantp "3" hides the icon with INVISIBLE, which keeps its space in the row; every
            // other value shows it.
            if ("3".equals(row.trantp)) {
                myViewHolder.rightImageView.setVisibility(View.INVISIBLE);
            } else {
                myViewHolder.rightImageView.setVisibility(View.VISIBLE);
            }

           // The balance line is set only for non-empty, all-digit strings. A negative or decimal
           // value clears the title.
           if (!TextUtils.isEmpty(row.assets) && TextUtils.isDigitsOnly(row.assets)) {
                myViewHolder.mTvTitle.setText(String.format("账户余额(元) %s", WealthFormatter.formatAmount(Long.parseLong(row.assets))));
            } else {
                myViewHolder.mTvTitle.setText("");
            }
            myViewHolder.mTvStatus.setText(WealthFormatter.emptyIfNull(row.describe));
          myViewHolder.mTvTime.setText(WealthFormatter.emptyIfNull(row.bookDate));
            myViewHolder.mTvMoney.setText(WealthFormatter.formatNumberOrDash(row.tranAmt));


            // For trantp "1" or "3", transt "3" or "5" gives light grey, "4" dark grey and
            // anything else red. For trantp "2" the mapping is the same except that the fallback
            // is green. Other trantp values set no colour, so a reused view keeps its previous
            // one.
            if ("1".equals(row.trantp) || "3".equals(row.trantp)) {
                if ("3".equals(row.transt) || "5".equals(row.transt)) {
                    // 灰色
                    myViewHolder.mTvMoney.setTextColor(Color.parseColor("#a9a9a9"));

                } else if ("4".equals(row.transt)) {
                    myViewHolder.mTvMoney.setTextColor(Color.parseColor("#686868"));
                } else {
                    myViewHolder.mTvMoney.setTextColor(Color.parseColor("#fa5644"));
                }
            } else if ("2".equals(row.trantp)) {
                if ("3".equals(row.transt) || "5".equals(row.transt)) {
                    myViewHolder.mTvMoney.setTextColor(Color.parseColor("#a9a9a9"));
                } else if ("4".equals(row.transt)) {
                    myViewHolder.mTvMoney.setTextColor(Color.parseColor("#686868"));
                } else {
                    myViewHolder.mTvMoney.setTextColor(Color.parseColor("#27AE60"));
                }
            }


        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Without a listener the click is ignored. The cast relies on the Integer tag set in
        // onBindViewHolder.
        if(listener!=null)
        listener.onItemClick(v,(Integer) v.getTag());
    }

    /**
     * ButterKnife.bind fills the five fields from the row layout in the constructor, and
     * onBindViewHolder writes all of them.
     */
    public static class MyViewHolder extends  RecyclerView.ViewHolder {
        @BindView(R.id.tv_trading_record_title)
        TextView mTvTitle;
        @BindView(R.id.tv_trading_record_time)
        TextView mTvTime;
        @BindView(R.id.tv_trading_record_money)
        TextView mTvMoney;
        @BindView(R.id.iv_trading_record_iv1)
        ImageView rightImageView;
        @BindView(R.id.tv_trading_record_status)
        TextView mTvStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }



    }
}
