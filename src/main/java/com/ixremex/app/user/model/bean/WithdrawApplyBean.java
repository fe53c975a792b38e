package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 提现返回结果
 */
public class WithdrawApplyBean implements Serializable {

    /**
     * flagCode：4  已经提交过提现申请，成功阻止重复提交 返回“处理中”
     * flagCode：5  提现失败
     * flagCode：6  不可提现（修改手机号或修改银行卡）
     * pwResumeLoad:  1 成功解冻 2失败 3 3次输入错误 4 无恢复过程
     * flagCode：10 7次输入错误提现失败
     * flagCode：11 修改成功
     */

    private static final long serialVersionUID = -3839533162406927644L;

    public String successTime;      // 成功时间
    /**
     * The flagCode values beyond 0 to 2 are listed in the class comment; compare them as text.
     */
    public String flagCode;         // '0: 挂账, 1:成功, 2:失败'
    public String message;          // 返回说明 10
    public String money;            // 本次提现金额
    /**
     * Show balance as sent; the client does not compute it from money and originalBalance.
     */
    public String balance;          // (因客户端不计算当前账户余额，所以直接显示改字段内容,如果balance字段没有,请选择不入账目处理) 入账目
    public String unfreezeTime;     // 解冻日期
    public String pwResumeLoad;
    public String originalBalance; // 提现前金额

}
