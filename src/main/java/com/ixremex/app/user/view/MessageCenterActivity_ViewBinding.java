/*
 * Binds MessageCenterActivity's return button, title and badge views, and sends clicks from the
 * return button and both list rows to its onClick(View). All lookups are required, so a layout
 * missing any id fails in the constructor. unbind() nulls the fields, detaches the three
 * listeners, and throws if called again.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind(), marking the bindings as cleared.
	 */
	private MessageCenterActivity target;

	/**
	 * The two row views have no activity fields and are kept only so unbind() can detach their
	 * listeners.
	 */
	private View msgView;

	private View systemMsgView;

	private View returnButton;

	@UiThread
	public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
		this.target = target;
		View view;
		// The return view is both a field and a click source, so one lookup serves both.
		view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
		target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'",
				ImageView.class);
		returnButton = view;
		returnButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
				TextView.class);
		target.tvMessageMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_message_msg_num, "field 'tvMessageMsgNum'",
				TextView.class);
		// Rows are bound for clicks only; the activity tells them apart by view id.
		view = Utils.findRequiredView(source, R.id.rl_message_center_system, "method 'onClick'");
		systemMsgView = view;
		systemMsgView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_message_center_msg, "method 'onClick'");
		msgView = view;
		msgView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// target is read into a local before the member is cleared so the fields can still be
		// nulled.
		MessageCenterActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.ivTitleReturn = null;
		target.tvTitle = null;
		target.tvMessageMsgNum = null;

		returnButton.setOnClickListener(null);
		returnButton = null;
		systemMsgView.setOnClickListener(null);
		systemMsgView = null;
		msgView.setOnClickListener(null);
		msgView = null;
	}
}
