/*
 * Generic screen whose layout and texts come from the launch intent. startWithLayoutAndText packs
 * a layout id and an optional id-to-text map into extras, and getLayoutId reads the layout back.
 * initView writes each text into the matching TextView, and initData wires the title return button
 * to close the screen.
 */
package com.ixremex.app.common.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity类的通用实现类
 */

public class SimpleActivty extends LoadingBaseActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        // Returns 0 when the extra is absent; the starter never launches with 0.
        return getIntent().getIntExtra("layout_id_key", 0);
    }

    @Override
    public void initView() {
        HashMap<Integer, String> map = (HashMap<Integer, String>) getIntent().
                getSerializableExtra("map_key");
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<Integer, String> en : map.entrySet()) {
                // Ids not found in the layout, and views that are not TextViews, are skipped
                // silently.
                View v = findViewById(en.getKey());
                if (v != null) {
                    if (v instanceof TextView) {
                        ((TextView) v).setText(en.getValue());
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        // Layouts without a title return button still work; no listener is set.
        View v = findViewById(R.id.iv_title_return);
        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_title_return:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 传入布局文件进行构造
     *
     * @param context 屏幕
     * @param layout  布局
     */

    public static void startWithLayout(Context context, @LayoutRes int layout) {
        // A null map means no texts are replaced.
        startWithLayoutAndText(context, layout, null);
    }

    /**
     * 传入布局文件、布局内控件ID和文字进行构造
     *
     * @param context     屏幕
     * @param layout      布局
     * @param textOfViews 控件ID到文字的映射
     */
    public static void startWithLayoutAndText(Context context, @LayoutRes int layout,
                                              HashMap<Integer, String> textOfViews) {
        // A zero layout is ignored and nothing starts. The activity is started from the
        // application context, hence FLAG_ACTIVITY_NEW_TASK.
        if (layout != 0) {
            Context cxt = context.getApplicationContext();
            Intent intent = new Intent(context, SimpleActivty.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                    putExtra("layout_id_key", layout).
                    putExtra("map_key", textOfViews);
            VdsAgent.startActivity(cxt, intent);

        }
    }
}
