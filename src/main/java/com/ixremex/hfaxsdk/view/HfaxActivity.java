/*
 * Hosts one HfaxFragment that shows a web page chosen by the launch Intent. onCreate must run
 * initUrl before initFragment, because the fragment receives the url that initUrl sets. Static
 * flags in CallBackBean and SessionConfig coordinate stacked instances. The instance with
 * isFirstActivity set is the entry, and onRestart either finishes the others or pops the entry's
 * fragments when a return to the entry is requested.
 */
package com.ixremex.hfaxsdk.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixremex.hfaxsdk.config.SessionConfig;
import com.ixremex.hfaxsdk.jsbridge.CallBackFunction;
import com.ixremex.hfaxsdk.tools.CallBackBean;
import com.ixremex.hfaxsdk.tools.CallBackPress;
import com.ixremex.hfaxsdk.tools.HfaxResIDFinder;
import com.ixremex.hfaxsdk.tools.HfaxSerializableMap;

import java.util.HashMap;

public class HfaxActivity extends Activity {
	private CallBackPress callPress;
	private CallBackFunction lastPresentCallBack;
	private String url;
	public boolean isFirstActivity = false;
	private CallBackFunction initialPresentCallback;

	public Intent getNewIntent(Activity activity) {
		return new Intent(activity, HfaxActivity.class);
	}

	public CallBackFunction getLastPresentCallBack() {
		return lastPresentCallBack;
	}

	/**
	 * Takes the static presentFunction meant for this activity, or after a configuration change
	 * the callback returned by onRetainNonConfigurationInstance. Clearing the static slot stops a
	 * later activity from taking the same callback.
	 */
	public void initCallBackBean() {

		CallBackBean callBackBean = new CallBackBean();
		CallBackFunction present = CallBackBean.presentFunction;
		if (present == null && getLastNonConfigurationInstance() instanceof CallBackFunction) {
			present = (CallBackFunction) getLastNonConfigurationInstance();
		}
		callBackBean.setPresentCallBack(present);
		CallBackBean.presentFunction = null;



		lastPresentCallBack = callBackBean.getPresentCallBack();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// restored fragments lack the fields initFragment sets; a fresh one is added below
		super.onCreate(null);
		HfaxResIDFinder.init(this);
		setContentView(HfaxResIDFinder.getResLayoutID("hfax_activity"));
		initUrl();
		initCallBackBean();
		initFragment();


	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return lastPresentCallBack;
	}

	public void initFragment() {
		HfaxFragment mNewFragment = new HfaxFragment();
//        判断是否是第一个打开的activity
		mNewFragment.isFirstFragment = isFirstActivity;
		mNewFragment.isStartActivityFragment = true;
		changeFragment(mNewFragment);
	}

	/**
	 * Without extras, url stays null and isFirstActivity stays false. The method, baseurl and wxid
	 * entries go to SessionConfig and are removed, so setParams receives only the remaining
	 * entries.
	 */
	public void initUrl() {
		if (getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			String state = extras.getString("state", "");
			String accessurl = extras.getString("url");
			SessionConfig.exitSdk = false;
			HfaxSerializableMap serializableMap = (HfaxSerializableMap) extras
					.get("map");
			if (serializableMap != null) {
				HashMap<String, Object> hashMap = serializableMap.getMap();
                SessionConfig.getInstance().setMethod((String) hashMap.get("method"));
                SessionConfig.getInstance().setBaseUrl((String) hashMap.get("baseurl"));
                SessionConfig.getInstance().setWxId((String) hashMap.get("wxid"));
                hashMap.remove("method");
                hashMap.remove("baseurl");
                hashMap.remove("wxid");

                SessionConfig.getInstance().setParams(hashMap);

			}

			// Each named state from wallet to other builds the url through SessionConfig.buildUrl
			// with a fixed path and marks this activity as the entry. hfax_app opens the url extra
			// as the entry. Any other state, including a missing one, opens the url extra as a
			// pushed page.
			switch (state) {
			case "wallet":
                url = SessionConfig.getInstance().buildUrl(
						"/nextgen/n/authEntry");
				isFirstActivity = true;
				break;
			case "list":
                url = SessionConfig.getInstance().buildUrl(
						"/nextgen/n/filtration");
				isFirstActivity = true;
				break;
			case "purchase":
                url = SessionConfig.getInstance().buildUrl(
						"/nextgen/n/consumEntry");
				isFirstActivity = true;

				break;
			case "other":
                url = SessionConfig.getInstance().buildUrl(SessionConfig.otherUrlPath);
				isFirstActivity = true;

				break;

			case "hfax_app":
				url = accessurl;
				isFirstActivity = true;
				break;

			default:

				isFirstActivity = false;
				url = accessurl;
				break;
			}

		}

	}

	/**
	 * HfaxFragment.loadWebviewUrl loads the url argument set here. commitAllowingStateLoss lets
	 * the add run even after state was saved, so the transaction may be lost on restore.
	 */
	public void changeFragment(HfaxFragment fragment) {
		Bundle args = new Bundle();
		args.putString("url", this.url);
		fragment.setArguments(args);
		getFragmentManager()
				.beginTransaction()
				.add(HfaxResIDFinder.getResIdID("fl_hfax_activity_container"),
						fragment, "fragment").commitAllowingStateLoss();
	}

	public void setOnPress(CallBackPress callBackPress) {
		this.callPress = callBackPress;
	}

	@Override
	protected void onDestroy() {
		// Only the entry activity clears the initial callbacks, so pages pushed above it keep them
		// while it lives.
		if (isFirstActivity) {
			CallBackBean.initialPushCallback = null;
			CallBackBean.initialPresentCallback = null;
		}
		hideSoftInput();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// While mIsOpenBackPressed is false the back key is swallowed. Otherwise the registered
		// CallBackPress is told first, with an empty string, before the default back handling.
		if (CallBackBean.mIsOpenBackPressed) {
			if (callPress != null)
				callPress.onBackPressed("");
			super.onBackPressed();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (SessionConfig.exitSdk) {
			finish();
		}

        //  当从第二个activity返回到第一个时 ，关闭当前activity
		if (isFirstActivity == false && CallBackBean.isPopToEntry) {
			finish();
		} else {
			// At the entry the isPopToEntry flag is consumed once, and the back stack is popped
			// down to and including the entry named registerFragment.
			if (isFirstActivity == true && CallBackBean.isPopToEntry) {
				CallBackBean.isPopToEntry = false;
                // 否则当是第一个activity时默认跳回第一个fragment
				FragmentManager fm = getFragmentManager();
				fm.popBackStack("registerFragment",
						FragmentManager.POP_BACK_STACK_INCLUSIVE);

			}
		}

	}

	/**
	 * Hides the keyboard only when a focused view still has a window token and the input method is
	 * active.
	 */
	protected void hideSoftInput() {
		View view = getCurrentFocus();
		if (view != null) {
			IBinder token = view.getWindowToken();
			if (token != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm.isActive()) {

                    imm.hideSoftInputFromWindow(view.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}
}
