/*
 * Enumerates constants that each carry an optional org string; INSTANCE uses the no-argument
 * constructor, so its getOrg returns null.
 */
package com.ixremex.app.p2p.model.bean;

public enum RiskTestManager {
        INSTANCE,
        USER("1"),
        P2P_DETAIL("2"),
        OTHER("0");
        public String orgKey = ":org";
        private String org;

        RiskTestManager() {

        }

        RiskTestManager(String org) {
            this.org = org;
        }

        public String getOrg() {
            return org;
        }

}
