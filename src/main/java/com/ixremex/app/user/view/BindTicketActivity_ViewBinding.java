/*
 * Connects BindTicketActivity's annotated fields to views in the inflated layout and routes three
 * views' clicks to its onClick. Required lookups make a missing ID or the wrong view type fail
 * during binding, and unbind releases everything once.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class BindTicketActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind throws.
     */
    private BindTicketActivity target;
    /**
     * The clickable views are kept so their listeners can be removed when unbinding.
     */
    private View viewTitleReturn;
    private View viewBindticketImgcode;
    private View viewBindticketBtn;

    @UiThread
    public BindTicketActivity_ViewBinding(final BindTicketActivity target, View source) {
        this.target = target;

        View view;
        // The return button, captcha image and submit button are each both a field and a click
        // source. Each is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
        target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
        viewTitleReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title and the two input fields are plain fields with no click handlers.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etBindticketNumber = Utils.findRequiredViewAsType(source, R.id.et_bindticket_number, "field 'etBindticketNumber'", ClearEditText.class);
        target.etBindticketImgcode = Utils.findRequiredViewAsType(source, R.id.et_bindticket_imgcode, "field 'etBindticketImgcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_bindticket_imgcode, "field 'ivBindticketImgcode' and method 'onClick'");
        target.ivBindticketImgcode = Utils.castView(view, R.id.iv_bindticket_imgcode, "field 'ivBindticketImgcode'", ImageView.class);
        viewBindticketImgcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bindticket_btn, "field 'tvBindticketBtn' and method 'onClick'");
        target.tvBindticketBtn = Utils.castView(view, R.id.tv_bindticket_btn, "field 'tvBindticketBtn'", TextView.class);
        viewBindticketBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindTicketActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, which marks these bindings as released.
        this.target = null;

        target.ivTitleReturn = null;
        target.tvTitle = null;
        target.etBindticketNumber = null;
        target.etBindticketImgcode = null;
        target.ivBindticketImgcode = null;
        target.tvBindticketBtn = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        viewTitleReturn.setOnClickListener(null);
        viewTitleReturn = null;
        viewBindticketImgcode.setOnClickListener(null);
        viewBindticketImgcode = null;
        viewBindticketBtn.setOnClickListener(null);
        viewBindticketBtn = null;
    }
}
