/*
 * Renders a list of demand products in which position 0 can be a banner image and every other row
 * is a product card. getItemViewType returns 1 for a banner. onCreateViewHolder inflates the
 * matching layout and registers the adapter as click listener. onBindViewHolder fills whichever
 * holder type was created and tags the row with its position. onClick hands that position to the
 * listener given through setListener. The context passed in supplies string resources and the
 * Glide request.
 */
package com.ixremex.app.wealth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.wealth.listener.ItemClickListener;
import com.ixremex.app.wealth.model.bean.DemandListBean;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;

/**
 *废弃
 */
@Deprecated
public class DemandRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener  {

    /**
     * The empty default is replaced by the constructor's list, and that reference is kept, so the
     * caller's later edits show after a notify call.
     */
    private ArrayList<DemandListBean.PageBean> beans = new ArrayList<>();
    private Context context;

    public DemandRecyclerViewAdapter(Context context, ArrayList<DemandListBean.PageBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemViewType(int position) {
        DemandListBean.PageBean bean = beans.get(position);
        if (bean != null) {
            // Only position 0 can be a banner, and only when its imgUrl is non-empty. For example,
            // a first bean with imgUrl "" gets the default type 0 and renders as a product card.
            if (position == 0 && !TextUtils.isEmpty(bean.imgUrl)) {
                //  位置0，并且有图片路径，即有banner
                return 1;
            }
            return super.getItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//viewType看getItemViewType
        RecyclerView.ViewHolder mHolder;
        // Any value other than 1, including the default type 0, falls through to the product card
        // layout.
        if (viewType == 1) {
            //显示banner
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wealth_demand_banner, parent, false);
            view.setOnClickListener(this);
            mHolder = new BannerHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wealth_demand, parent, false);
            view.setOnClickListener(this);
            mHolder = new MyViewHolder(view);
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is set before the null check, so a row whose bean is null still reports its
        // position when clicked.
        holder.itemView.setTag(position);//设置点击效果传参用
        DemandListBean.PageBean bean = beans.get(position);
        if (bean != null) {
            if (holder instanceof MyViewHolder) {//实例监测
                MyViewHolder mHolder = (MyViewHolder)holder;//强制转型
                //活期标题
                mHolder.mTvTitle.setText(bean.productName);
                //年化利率
                mHolder.mTvRate.setText(context.getResources().getString(R.string.percent, bean.sevnrt));
                //总收益
                mHolder.mTvIncome.setText(bean.fundlc);
                //起投金额
                if (!TextUtils.isEmpty(bean.begAmount) && TextUtils.isDigitsOnly(bean.begAmount)) {
                    // The first element of the returned array goes in the amount view; the second
                    // is shown in parentheses after the label as its unit.
                    String[] amountAndUnitZero = Utils.getAmountAndUnitZero(Long.parseLong(bean.begAmount));
                    mHolder.mTvStartMoney.setText(amountAndUnitZero[0]);
                    mHolder.mTvStartMoneyMe.setText("起投金额" + "(" + amountAndUnitZero[1] + ")");
                } else {
                    // Without a usable amount the value is blanked and the label loses its unit,
                    // so a recycled row keeps nothing from its earlier product.
                    mHolder.mTvStartMoney.setText("");
                    mHolder.mTvStartMoneyMe.setText("起投金额");
                }
            } else if (holder instanceof BannerHolder) {
                BannerHolder mHolder = (BannerHolder)holder;
                // An empty URL skips loading. Otherwise Glide shows the placeholder drawable until
                // the image arrives.
                if (!TextUtils.isEmpty(bean.imgUrl)) {
                    Glide.with(context).load(bean.imgUrl).placeholder(R.drawable.wealth_demand_item_banner).into(mHolder.mIvBanner);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    //----------------------------------分割线----------------------------------
    /**
     * ViewHolder
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView (R.id.iv_item_wealth_demand_null_icon)
        ImageView mIvNullIcon;//产品图标
        @BindView (R.id.tv_item_wealth_demand_title)
        TextView mTvTitle;//活期标题
        @BindView (R.id.tv_item_wealth_demand_rate)
        TextView mTvRate;//年化利率
        @BindView (R.id.tv_item_wealth_demand_rate_me)
        TextView mTvRateMe;//年化利率(%)
        @BindView (R.id.tv_wealth_demand_income)
        TextView mTvIncome;//总收益
        @BindView (R.id.tv_wealth_demand_income_me)
        TextView mTvIncomeMe;//总收益

        @BindView (R.id.tv_item_wealth_demand_start_money)
        TextView mTvStartMoney;//起投金额
        @BindView (R.id.tv_item_wealth_demand_start_money_me)
        TextView mTvStartMoneyMe;//起投金额及单位

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_wealth_demand_item_banner)
        ImageView mIvBanner;

        BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ItemClickListener listener;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            // The tag holds the position from this row's last bind.
            listener.onItemClick(v, (int)v.getTag());
        }
    }

    /**
     * The listener can be set or replaced at any time; while it is null, clicks are not forwarded.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
