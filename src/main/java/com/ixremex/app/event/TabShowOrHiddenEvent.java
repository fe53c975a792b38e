/*
 * Wraps a map whose showOrHidden entry is show or hidden, posted when the web view starts a page.
 */
package com.ixremex.app.event;

import java.util.HashMap;

public class TabShowOrHiddenEvent {

    private HashMap<String, Object> TabShowData;

    public TabShowOrHiddenEvent(HashMap<String, Object> mTabShowData){
        this.TabShowData = mTabShowData;
    }

    public HashMap<String, Object> getTabShowData() {
        return TabShowData;
    }
}
