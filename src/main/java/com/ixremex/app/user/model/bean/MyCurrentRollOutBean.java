/*
 * Carries five string fields returned for a roll-out request, one of them a notice.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

public class MyCurrentRollOutBean implements Serializable {

    private static final long serialVersionUID = 8358291655749022321L;

    public String extabl;
    public String onlnbl;
    public String tolprf;
    public String estdat;
    public String notice;
}
