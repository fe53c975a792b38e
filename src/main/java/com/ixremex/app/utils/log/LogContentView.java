/*
 * A FrameLayout that, when constructed, inflates R.layout.log_content_layout and adds it as its
 * single child filling the frame.
 */
package com.ixremex.app.utils.log;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.ixremex.app.R;

/**
 * 描述：日志记录
 */

public class LogContentView extends FrameLayout {

    public LogContentView(@NonNull Context context) {
        super(context);
        inflateContent();
    }

    private void inflateContent() {
        // Inflating with a null parent drops the layout root's own params, so the MATCH_PARENT
        // params passed to addView take effect.
        View contentView = View.inflate(getContext(), R.layout.log_content_layout, null);
        addView(contentView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }
}
