/*
 * Wraps a tab-switch map, such as currentTab to tab0, for posting on the event bus.
 */
package com.ixremex.app.event;

import java.util.HashMap;

public class CurrentTabEvent {

    private HashMap<String, Object> tabData;

    public CurrentTabEvent(HashMap<String, Object> tabData){
        this.tabData = tabData;
    }

    public HashMap<String, Object> getTabData() {
        return tabData;
    }
}
