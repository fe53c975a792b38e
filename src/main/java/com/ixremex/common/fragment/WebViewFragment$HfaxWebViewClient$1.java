/*
 * Builds an Intent for the given action that keeps the share host and data source and carries the
 * source's data as the "share" string extra.
 */
package com.ixremex.common.fragment;

import share.ShareDataSource;

import android.content.Intent;

class WebViewFragment$HfaxWebViewClient$1 extends Intent {
	final ShareActionHost shareActionHost;
	final ShareDataSource dataSource;

		WebViewFragment$HfaxWebViewClient$1(final ShareActionHost shareActionHost, String action, final ShareDataSource dataSource) {
		super(action);
		 this.shareActionHost = shareActionHost;
		 this.dataSource = dataSource;
		putExtra("share", (String)dataSource.getData());
	}
}
