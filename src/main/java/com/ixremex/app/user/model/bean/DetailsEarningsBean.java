/*
 * Summarizes rate-boost earnings for a trade: total boost and base interest, the 30-day expected
 * payout, and reward notes shown after success.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

public class DetailsEarningsBean implements Serializable {

    private static final long serialVersionUID = -7432437845286932975L;

    public String ticketAmtSum; //总加息收益
    public String interestSum;  //总基本收益
    public String payAmt;       //30天预计收益，仅限债权类产品
    public List<String> extraRewardList; // 交易成功后额外奖励说明

}
