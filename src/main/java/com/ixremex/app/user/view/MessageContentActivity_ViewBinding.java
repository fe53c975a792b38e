/*
 * Binds MessageContentActivity's return button and four text views as required views, and forwards
 * return-button clicks to the activity's no-argument onClick(). unbind() clears those fields and
 * the single listener, and throws IllegalStateException if the bindings were already cleared.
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

public class MessageContentActivity_ViewBinding implements Unbinder {
	private MessageContentActivity target;

	/**
	 * Kept only so unbind() can detach the click listener.
	 */
	private View returnButton;

	@UiThread
	public MessageContentActivity_ViewBinding(final MessageContentActivity target, View source) {
		this.target = target;
		View view;
		view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
		target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'",
				ImageView.class);
		returnButton = view;
		returnButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The activity's onClick() takes no View, so the clicked view is not passed on.
				target.onClick();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
				TextView.class);
		target.tvMessageContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_content_title, "field 'tvMessageContentTitle'",
				TextView.class);
		target.tvMessageContentTime = Utils.findRequiredViewAsType(source, R.id.tv_message_content_time, "field 'tvMessageContentTime'",
				TextView.class);
		target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// target is copied to a local before being nulled so the fields can still be cleared.
		MessageContentActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.ivTitleReturn = null;
		target.tvTitle = null;
		target.tvMessageContentTitle = null;
		target.tvMessageContentTime = null;
		target.tvMessageContent = null;

		returnButton.setOnClickListener(null);
		returnButton = null;
	}
}
