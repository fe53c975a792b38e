package com.ixremex.app.user.model.bean;

import com.ixremex.app.wealth.model.bean.LabelsBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.wealth.model.bean.TimelineBean;

import java.io.Serializable;
import java.util.List;

/**
 * 定期宝详情
 */
public class RegularDetailBean implements Serializable {

    public String prdId;
    public String annurate;
    public String deadline;  // “此产品能用”
    public String transt;     // 产品类型 (1账户变现宝  2 定期理财   3香港产品  4 定期保本  5定期固定收益)
    public String borrowStatus; // 产品状态
    public String maxAmountDue; // 投资总额
    public String amountDue; // 剩余可投
    public String maxrat;   // 总加息利息
    public String paymentMode; // 付款方式,显示：200x00 为限购,只显示付款方式  0代表显示通道
    public String isEarningRang; //是否显示分销收益范围
    public String prdName;
    public DetailsEarningsBean ticProfitSummary; // 加息信息
    /**
     * Codes 0 and 2 both mean normal and 1 and 3 both mean high-rate, so a branch must handle
     * every code of a pair.
     */
    public String productType; //'理财分类: 由 RateType 的第一位和 accuInInvWkLimit 是否为0决定,
                               // 具体如下: 0: 普通月月赢 1: 高息月月赢
                               //         2: 普通月月赢 3: 高息月月赢
                               //         4: 宽幅 5: halloween'

    /**
     * accuInvAmt : 1624.0   累计买入，＞0显示，=0不显示
     */

    public String accuInvAmt;
    public String prtere; // 预计年化

    public List<LabelsBean> labels; //标签
    public List<TimelineBean> timeLines; // 时间线
    public List<ProductIntroduceBean> productIntroduces; // '0': 产品介绍; '1': 常见问题; '2': 理财顾问; '3': 相关资质', 'h5url' =='1':是单独h5页面打开

    /**
     * modelflag and isRateRange are text codes, so compare them as strings.
     */
    public String modelflag;     // "8"理财第一        "7"翰赢通勾选
    public String isRateRange;   // 0翰赢通已生成加息券
                                 // 不为0---待生成加息券

    public class ProductIntrduceBean implements Serializable {
        /**
         * This inner class is distinct from the imported ProductIntroduceBean that
         * productIntroduces uses.
         */
        private static final long serialVersionUID = 7261493587631821176L;
        public String name; // 产品介绍名称
        public String url;
    }
}
