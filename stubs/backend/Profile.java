/* Part of the backend stand-in (see BackendStandIn): what a member has at the bank and in the profile —
   depository account, real name, bank card, risk level, contact address and e-mail — as CardEndpoints
   reads and changes it. */
package backend;

public final class Profile {
    /** Depository account: "0" not opened, "1" opened, "2" opened at the bank and waiting for activation. */
    public String cgStatus = "0";
    public String realName;
    public String idCardTypeNo;
    public String idCardNo;
    /** The bound card (its bank from CardEndpoints' bank-bin table) and the mobile the bank holds for it. */
    public String cardNumber;
    public String cardMobile;
    /** A change of card sent to the bank and not yet confirmed by it. */
    public boolean cardChangePending;
    /** The risk test's result, null until tested. */
    public String riskLevel;
    public String provinceCode;
    public String cityCode;
    public String districtCode;
    public String address;
    public String email;
}
