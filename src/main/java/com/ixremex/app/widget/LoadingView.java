/*
 * Overlay view that inflates R.layout.loading_view into itself, shows a message in its text child
 * and is toggled with show and hide. Every constructor runs initView, so messageView is found
 * before setMessage can be called. setMessage falls back to a default loading text when the
 * message is null or empty.
 */
package com.ixremex.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixremex.app.R;

public class LoadingView extends RelativeLayout {

    private TextView messageView;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // A clickable view consumes the touches it receives, so while the overlay is visible they
        // don't reach the views underneath.
        setClickable(true);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            // With attachToRoot true the layout becomes this view's children, and the returned
            // view is this layout itself.
            View layoutView = layoutInflater.inflate(R.layout.loading_view, this, true);
            messageView = (TextView) layoutView.findViewById(R.id.text);
        }

    }

    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            message = "加载中...";
        }
        // messageView stays null when no inflater was available, and the call then does nothing.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        setVisibility(GONE);
    }
}
