/*
 * Holds one preset server as a display name and a base URL, and builds the ordered preset list
 * shown in the host-setting grid. The name labels the tile, and the url is what a tile click hands
 * to switchHost.
 */
package com.ixremex.app;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostSettingBean implements Serializable {
    /**
     * A fixed serial version keeps already-serialized instances readable after the class changes.
     */
    private static final long serialVersionUID = -3265228409102663869L;

    public HostSettingBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Public and mutable; the adapter reads name and the click handler reads url directly.
     */
    public String name;
    public String url;
    
    /**
     * Builds a new list on every call, so the caller owns it; entries appear in the grid in this
     * order.
     */
    public static List<HostSettingBean> getDefaultHosts(){
        List<HostSettingBean> beans = new ArrayList<>();
        // Every preset URL already has a scheme and a trailing slash, so switchHost accepts it
        // without appending anything.
        beans.add(new HostSettingBean("QA1", "https://qa1-b.appserver.example/"));
        beans.add(new HostSettingBean("QA2", "https://qa2-b.appserver.example/"));
        beans.add(new HostSettingBean("QA3", "https://qa3-b.appserver.example/"));
        beans.add(new HostSettingBean("QA4", "https://qa4-b.appserver.example/"));
        beans.add(new HostSettingBean("QA5", "https://qa5-b.appserver.example/"));
        beans.add(new HostSettingBean("S1", "https://s1.appserver.example/"));
        beans.add(new HostSettingBean("S2", "https://s2.appserver.example/"));
        beans.add(new HostSettingBean("S3", "https://s3.appserver.example/"));
        beans.add(new HostSettingBean("S4", "https://s4.appserver.example/"));
        beans.add(new HostSettingBean("S5", "https://s5.appserver.example/"));
        beans.add(new HostSettingBean("S6", "https://s6.appserver.example/"));
        beans.add(new HostSettingBean("S7", "https://s7.appserver.example/"));
        beans.add(new HostSettingBean("S8", "https://s8.appserver.example/"));
        beans.add(new HostSettingBean("S9", "https://s9.appserver.example/"));
        beans.add(new HostSettingBean("S10", "https://s10.appserver.example/"));
        beans.add(new HostSettingBean("QA8-b", "https://qa8-b.appserver.example/"));
        beans.add(new HostSettingBean("SIT4-b", "https://sit4-b.appserver.example/"));
        beans.add(new HostSettingBean("SIT5-b", "https://sit5-b.appserver.example/"));
        beans.add(new HostSettingBean("准生产", "https://prenewapp.appserver.example/"));
        beans.add(new HostSettingBean("生产", "https://newapp.appserver.example/"));
        beans.add(new HostSettingBean("内验", "https://172.16.5.68/"));
        return beans;
    }
}
