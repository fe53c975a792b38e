/*
 * Shows the investments held in a NetLoansBean as list rows and sends a tap on a row to a detail
 * screen. getView inflates item_mine_netloans only when no recycled row is given, keeps a VH in
 * the view's tag, and calls VH.bind on every pass. bind reads the item through getInvestment from
 * the shared loans field. It fills the texts, picks the amount label by product type, colors the
 * status badge by subjectStatus, and sets a click listener that chooses between a transaction
 * detail screen and a product detail screen.
 */
package com.ixremex.app.p2p.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.p2p.model.bean.NetLoansBean;
import com.ixremex.app.p2p.view.MyP2pDetailActivity;
import com.ixremex.app.p2p.view.MyP2pZHTDetailActivity;
import com.ixremex.app.p2p.view.WealthP2pDetailActivity;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.view.WealthZhtIncomeDetailActivity;
import com.ixremex.lib.utils.Utils;

/**
 * P2P网贷列表的Adapter
 */

public class NetLoansAdapter extends BaseAdapter {
    /**
     * Source of every row. getCount and getInvestment index straight into its items list, so loans
     * and loans.items must be non-null.
     */
    private NetLoansBean loans;

    public NetLoansAdapter(NetLoansBean loans){this.loans = loans;}

    /**返回列表条目数*/
    @Override
    public int getCount() {return loans.items.size();}

    /**
     * Returns the same object as getInvestment(i); i must lie in 0..getCount()-1 or the list
     * lookup throws.
     */
    @Override
    public Object getItem(int i) {return getInvestment(i);}

    /**用于返回传进来的i这个下标所对应的NetLoansBean.Nvestment对象*/
    public NetLoansBean.Nvestment getInvestment(int i) {return loans.items.get(i);}

    /**
     * Uses the position itself as the id, so an id follows the position rather than the item when
     * the list changes.
     */
    @Override
    public long getItemId(int i) {return i;}

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VH holder;
        // A null view means there is no recycled row: inflate with attachToRoot false so the
        // ListView adds the row itself, then store the new holder in the tag. Otherwise reuse the
        // holder already in the tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mine_netloans, viewGroup, false);
            holder = new VH(view);
            view.setTag(holder);
        } else {holder = (VH) view.getTag();}
        // Rebinding on every call is needed because a recycled row still shows the data of its
        // previous position.
        holder.bind(i);
        return view;
    }
    /**
     * Non-static so bind can call the outer getInvestment. Its annotated fields are filled by
     * ButterKnife.bind.
     */
    class VH {
        @BindView(R.id.tv_suname) TextView tvSuname;//产品名称
        @BindView(R.id.tv_borrowStatus) TextView tvBorrowStatus;
        @BindView(R.id.tv_begndt) TextView tvBegndt;
        @BindView(R.id.tv_begndt_text) TextView tvBegndtText;
        @BindView(R.id.tv_amount_text) TextView tvAmountText;
        @BindView(R.id.tv_endtim) TextView tvEndtim;
        @BindView(R.id.tv_endtim_text) TextView tvEndtimText;
        @BindView(R.id.tv_remoun) TextView tvRemoun;
        @BindView(R.id.tv_remoun_text) TextView tvRemounText;
        @BindView(R.id.tv_paymentMode_text) TextView tvPaymentModeText;
        View itemView;//条目的根视图
        VH(View view) {
            ButterKnife.bind(this,view);
            itemView = view;
        }

        /**把position对应的数据显示到条目的控件上*/
        void bind(int position) {
            final NetLoansBean.Nvestment investment = getInvestment(position);
            // A null item leaves the row untouched, so a recycled view keeps the previous item's
            // text and click listener.
            if (investment != null) {
                // A new listener replaces the old one on every bind, so a tap always uses the
                // investment captured for this position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Passes the click to VdsAgent before the navigation below.
                        VdsAgent.onClick(this, v);
                        Context ctx = v.getContext();
                        // A null status becomes the empty string because a switch on a null String
                        // throws. Statuses 3 and 5 open the user's transaction detail keyed by
                        // transq; any other status, including empty, opens the product page keyed
                        // by prdId. Example: status "5" with prdType "zht" opens
                        // MyP2pZHTDetailActivity with transq.
                        switch (investment.subjectStatus == null ? "" : investment.subjectStatus) {
                            case "3":
                            case "5":
                                if (TextUtils.equals("zht", investment.prdType)) {//我的zht详情
                                    MyP2pZHTDetailActivity.start(ctx, investment.transq);
                                } else {//我的P2P详情
                                    MyP2pDetailActivity.start(ctx, investment.transq);
                                }
                                break;
                            default:
                                if (TextUtils.equals("zht", investment.prdType)) {//zht标的详情
                                    WealthZhtIncomeDetailActivity.start(ctx, investment.prdType, investment.prdId);
                                } else {//p2p标的详情
                                    WealthP2pDetailActivity.launch(ctx, investment.prdId);
                                }
                                break;
                        }
                    }
                });
                tvSuname.setText(investment.prdName);//设置产品名称
                // Null or empty dates are shown as "--".
                tvBegndtText.setText(TextUtils.isEmpty(investment.beginDate)?"--":investment.beginDate);//开始时间
                tvEndtimText.setText(TextUtils.isEmpty(investment.endDate)?"--":investment.endDate);//结束时间
                // Only a prdType of exactly "p2p" uses estEarneds. Every other type, including
                // null, takes the else branch with receiveAmount. Both branches set the label as
                // well as the value, because the row may be recycled from the other type.
                if (TextUtils.equals("p2p",investment.prdType)) {//p2p
                    tvRemoun.setText("已回金额(元)");
                    tvRemounText.setText(WealthFormatter.formatAmountOrDash(investment.estEarneds));
                } else {//zht
                    tvRemoun.setText("应回金额(元)");
                    tvRemounText.setText(WealthFormatter.formatAmountOrDash(investment.receiveAmount));
                }
                //投资金额
                tvAmountText.setText(WealthFormatter.formatAmountOrDash(investment.invAmount));
                //还款方式
                tvPaymentModeText.setText(Utils.simpleGetStr(investment.paymentMode));
                //标的状态，没有状态时显示空白
                if (!TextUtils.isEmpty(investment.subjectStatus)) {
                    // For zht items, status 5 gets its own background and every other non-empty
                    // status shares one other background. Both show subjectStatusDesc.
                    if(TextUtils.equals("zht", investment.prdType)){//zht
                        switch (investment.subjectStatus) {case "5":tvBorrowStatus.setText(investment.subjectStatusDesc);tvBorrowStatus.setBackgroundColor(Color.parseColor("#27ae60"));break;default:tvBorrowStatus.setText(investment.subjectStatusDesc);tvBorrowStatus.setBackgroundColor(Color.parseColor("#439eff"));break;}
                    } else{//P2P
                        // Other types give statuses 0, 2, 3, 4 and 5 each their own background
                        // with subjectStatusDesc. Status 2 also replaces the dates and the amount
                        // set above with "--". Unknown codes blank the badge on a #ffffff
                        // background.
                        switch (investment.subjectStatus) {
                            case "0":
                                tvBorrowStatus.setText(investment.subjectStatusDesc);
                                tvBorrowStatus.setBackgroundColor(Color.parseColor("#FA5644"));
                                break;
                            case "2":
                                tvBorrowStatus.setText(investment.subjectStatusDesc);
                                tvBorrowStatus.setBackgroundColor(Color.parseColor("#BDC3C7"));
                                tvBegndtText.setText("--");
                                tvEndtimText.setText("--");
                                tvRemounText.setText("--");
                                break;
                            case "3":
                                tvBorrowStatus.setText(investment.subjectStatusDesc);
                                tvBorrowStatus.setBackgroundColor(Color.parseColor("#439eff"));
                                break;
                            case "4":
                                tvBorrowStatus.setText(investment.subjectStatusDesc);
                                tvBorrowStatus.setBackgroundColor(Color.parseColor("#FAAC44"));
                                break;
                            case "5":
                                tvBorrowStatus.setText(investment.subjectStatusDesc);
                                tvBorrowStatus.setBackgroundColor(Color.parseColor("#27ae60"));
                                break;
                            default:
                                tvBorrowStatus.setText("");
                                tvBorrowStatus.setBackgroundColor(Color.parseColor("#ffffff"));
                                break;
                        }
                    }
                } else {
                    // A missing status blanks the badge explicitly, so a recycled row does not
                    // keep the previous item's status.
                    tvBorrowStatus.setText("");
                    tvBorrowStatus.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        }
    }
}
