/*
 * View-only benefit wallet contract: the summary and detail callbacks both receive a
 * MineBenefitWalletBean.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.MineBenefitWalletBean;

public interface BenefitWalletContract {
    interface View2 {
        void showWallet(MineBenefitWalletBean bean);

        void showMessage(String msg);

        void showWalletDetail(MineBenefitWalletBean bean);
    }
}
