/*
 * Shows two PopupWindow menus anchored to a view, building a new layout and a new window on each
 * call. The Context constructor sets only context, and the activity constructor sets only
 * activity. showUserMenu displays only when context is set, and the bank card items forward clicks
 * only when activity is set. So each method works only with an instance built through the matching
 * constructor.
 */
package com.ixremex.app.user.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.user.view.BankCardManageActivity;
import com.ixremex.lib.utils.Utils;

/**
 * 我的选项卡的弹窗菜单
 */
public class UserPopupMenu
{
    /**
     * Starts true, and nothing in this class changes it. It picks the two-item background with the
     * unbind row and line over the single-item one.
     */
    private boolean showUnbindItem = true;
    private LayoutInflater inflater;
    private Context context;
    private BankCardManageActivity activity;

    public UserPopupMenu(Context context)
    {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public UserPopupMenu(BankCardManageActivity activity)
    {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void showBankCardMenu(View anchor)
    {
        // Returns quietly when there is no anchor or no inflater.
        if (anchor == null || inflater == null)
        {
            return;
        }

        View layout = inflater.inflate(R.layout.popupwindow_bankcard_manage, null);
        final TextView tvChangeMobile = (TextView) layout.findViewById(R.id.tv_popupwindow_changemobile);
        TextView tvUnbind = (TextView) layout.findViewById(R.id.tv_popupwindow_bankcard_unbundle);
        View vLine = layout.findViewById(R.id.v_popupwindow_bankcard_line);

        if (showUnbindItem)
        {
            vLine.setVisibility(View.VISIBLE);
            tvUnbind.setVisibility(View.VISIBLE);
            layout.setBackgroundResource(R.drawable.icon_bankcard_manage_popupwindow_2bg);
        }
        else
        {
            vLine.setVisibility(View.GONE);
            tvUnbind.setVisibility(View.GONE);
            layout.setBackgroundResource(R.drawable.icon_bankcard_manage_popupwindow_1bg);
        }

        final PopupWindow popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a non-null background drawable lets a tap outside
        // or the back key close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        tvChangeMobile.setOnClickListener(new OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                // The popup is dismissed before the activity callback runs, so any dialog the
                // activity opens does not appear beneath it.
                popupWindow.dismiss();
                if (activity != null)
                {
                    activity.onChangeMobileClick();
                }
            }
        });
        tvUnbind.setOnClickListener(new OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
                if (activity != null)
                {
                    activity.showChangeBankCardDialog();
                }
            }
        });

        int xPos = 0;
        // Raw offsets are passed without density conversion, moving the popup 40 pixels up over
        // the anchor.
        int yPos = -40;
        if (popupWindow instanceof PopupWindow)
        {
            VdsAgent.showAsDropDown((PopupWindow) popupWindow, anchor, xPos, yPos);
        }
        else
        {
            popupWindow.showAsDropDown(anchor, xPos, yPos);
        }
    }

    public void showUserMenu(View anchor)
    {
        if (anchor == null || inflater == null)
        {
            return;
        }

        View layout = inflater.inflate(R.layout.popupwindow_userfragment, null);
        final PopupWindow popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // An instance built from a BankCardManageActivity has a null context, so this method shows
        // nothing for it.
        if (context != null)
        {
            // Here 15 and 75 are passed through Utils.dip2px with the context, unlike the fixed
            // -40 used in showBankCardMenu.
            int xPos = -Utils.dip2px(context, 15.0F);
            int yPos = -Utils.dip2px(context, 75.0F);
            if (popupWindow instanceof PopupWindow)
            {
                VdsAgent.showAsDropDown((PopupWindow) popupWindow, anchor, xPos, yPos);
            }
            else
            {
                popupWindow.showAsDropDown(anchor, xPos, yPos);
            }
        }

    }
}
