/*
 * Holds callbacks and flags in static fields that activities and fragments share, plus one
 * per-instance present callback that HfaxActivity fills from the static presentFunction slot.
 */
package com.ixremex.hfaxsdk.tools;

import com.ixremex.hfaxsdk.jsbridge.CallBackFunction;

public class CallBackBean {
	public static CallBackFunction presentFunction;
	public static CallBackFunction initialPushCallback;
	public static CallBackFunction initialPresentCallback;
	public static String shareID;
	public static boolean isPopToEntry = false;
	public static boolean mIsOpenBackPressed = false;
	private CallBackFunction presentCallBack;

	public CallBackFunction getPresentCallBack() {
		return presentCallBack;
	}

	public void setPresentCallBack(CallBackFunction presentCallBack) {
		this.presentCallBack = presentCallBack;
	}

}
