/*
 * Holds the user's province, city and district as code and description pairs, plus an address and
 * an email.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

public class OtherBean implements Serializable {

    private static final long serialVersionUID =  3592903642141851356L;

    public String provinceCode;
    public String provinceDesc;
    public String cityCode;
    public String cityDesc;
    public String districtCode;
    public String districtDesc;
    public String address;
    public String email;

}
