/*
 * Serializable risk-assessment result carried with a transfer-in: a test status flag, a result
 * code and a prompt message, all strings.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;

// 风险适配信息
public class RiskInfoResponse implements Serializable {
    private static final long serialVersionUID = -5574188229882461491L;

    // 是否已风险测试
    public String isToRiskFlag; //0：已测试，1：用户未做风险测评，2：做完风险测评后不匹配
    public String riskCode; // 风险测评结果（0：保守型；1：稳健型；2：平衡型；3：积极型；4：激进型）
    public String riskMsg; //提示信息（如果未做风险测评）
}
