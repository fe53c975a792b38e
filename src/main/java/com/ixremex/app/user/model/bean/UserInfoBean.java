/*
 * Holds the personal-center profile: user name, real name, mobile, ID number and the ID type's
 * display name.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 个人中心，用户基本信息
 */
public class UserInfoBean implements Serializable {

    private static final long serialVersionUID = 2062654683748914847L;

    public String userName;    // 用户名
    public String realName;
    public String mobile;      // 手机号
    public String idtfno;      // 身份证号
    public String idCardTypeName;
}
