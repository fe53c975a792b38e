/*
 * Builds the menu rows of the user page inside a LinearLayout and handles their clicks. bindUser
 * copies flags from a UserBean into the shared UserMenuEnum constants: visibility, ticket hint,
 * new mark and spacing codes. renderMenus then rebuilds the container from menuItems, using one
 * cached view holder per array slot. Each shown row is tagged with its menuID and uses this
 * manager as its click listener. onClick switches on that tag to open an activity or H5 page, or
 * to call the fragment. The enum fields hold state that outlives this object, so a null user
 * renders with whatever values earlier binds or the defaults left behind.
 */
package com.ixremex.app.user.widget;

import static com.ixremex.app.user.widget.UserMenuEnum.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.app.user.view.FundFlowActivity;
import com.ixremex.app.user.view.HelpCenterActivity;
import com.ixremex.app.user.view.MyBenefitWalletActivity;
import com.ixremex.app.user.view.UserFragment;
import com.ixremex.app.user.view.UserSettingActivity;
import com.ixremex.app.utils.AppPrefs;
import com.ixremex.app.utils.UriRouter;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;

/**
 * 菜单管理器
 */
public class UserMenuManager implements OnClickListener
{
    /**
     * Array order is display order, and holders are indexed by position, so holder i always
     * belongs to menuItems[i]. Constants not listed here, such as USERMANAGER, are never rendered
     * whatever their isShow value.
     */
    private UserMenuEnum[] menuItems = {
            FUNFLOW, MINECARD, INVITATION,
            MINEFOF, MINEBENEFITWALLET, ONLINE,
            HELPCENTER, ABOUTUS, LABORATORY, ACCOUNTSETTINGS};
    /**
     * Grows to menuItems.length on the first render and is reused afterwards; clear() empties it,
     * and the next render inflates fresh rows.
     */
    private ArrayList<MenuViewHolder> holders = new ArrayList<>();
    private final LayoutInflater inflater;
    private UserFragment fragment;
    private UserBean userBean;
    private LinearLayout container;

    public UserMenuManager(UserFragment fragment, LinearLayout container)
    {
        this.fragment = fragment;
        this.container = container;
        // Renders straight away with the stored user. The container's context is used for
        // inflating, and the fragment's context is used for the spacer views.
        this.userBean = UserBean.getUser();
        this.inflater = LayoutInflater.from(container.getContext());
        this.bindUser(userBean);
    }

    public void bindUser(UserBean user)
    {
        if (user == null)
        {
            // With a null user the enum state and userBean stay as they are, and the rows are only
            // redrawn.
            renderMenus(container);
        }
        else
        {
            this.userBean = user;
            //是否显示实验室
            if (!TextUtils.isEmpty(user.treasureLabRoomUrl))
            {
                UserMenuEnum.LABORATORY.menuUrl = user.treasureLabRoomUrl;
                UserMenuEnum.LABORATORY.isShow = true;
                // When the lab row is visible, About Us switches from code "0" (10dp gap) to "1"
                // (short line), so the gap moves below the lab row's own code instead.
                UserMenuEnum.ABOUTUS.isShowLine = "1";
            }
            else
            {
                UserMenuEnum.LABORATORY.menuUrl = "";
                UserMenuEnum.LABORATORY.isShow = false;
                UserMenuEnum.ABOUTUS.isShowLine = "0";
            }

            //是否显示惠钱包
            if (TextUtils.isEmpty(user.showHqb) || "0".equals(user.showHqb))
            {
                UserMenuEnum.MINEBENEFITWALLET.isShow = false;
                UserMenuEnum.MINEBENEFITWALLET.isShowLine = "2";
            }
            else
            {
                UserMenuEnum.MINEBENEFITWALLET.isShow = true;
                UserMenuEnum.MINEBENEFITWALLET.isShowLine = "3";
            }

            //卡券张数提示
            if (TextUtils.isEmpty(user.ticketNum) || !TextUtils.isDigitsOnly(user.ticketNum)
                    || TextUtils.equals("0", user.ticketNum))
            {
                UserMenuEnum.MINECARD.menuDialog = "";
            }
            else
            {
                UserMenuEnum.MINECARD.menuDialog = user.ticketNum + "张";
            }

            // FOF is shown only when showFof is exactly "1". Its new mark is hidden only when the
            // stored preference reads "0", and a null fragment leaves the mark on. Otherwise
            // isShowNewImageTag keeps its previous value.
            if ("1".equals(user.showFof))
            {
                UserMenuEnum.MINEFOF.isShow = true;
                //记录值为0表示已点击过，不显示新标记
                if (fragment != null && "0".equals(AppPrefs.getMyFofIcon(fragment.getContext())))
                {
                    UserMenuEnum.MINEFOF.isShowNewImageTag = false;
                }
                else
                {
                    UserMenuEnum.MINEFOF.isShowNewImageTag = true;
                }

            }
            else
            {
                UserMenuEnum.MINEFOF.isShow = false;
            }

            // Spacing follows display order INVITATION, MINEFOF, MINEBENEFITWALLET. With both
            // shown, FOF gets the short line. With FOF only, FOF ends the group with a 20dp gap.
            // With the wallet only, FOF's code is left unchanged. With neither shown, INVITATION
            // ends the group with a 10dp gap.
            if (UserMenuEnum.MINEFOF.isShow && UserMenuEnum.MINEBENEFITWALLET.isShow)
            {
                UserMenuEnum.MINEFOF.isShowLine = "1";
                UserMenuEnum.INVITATION.isShowLine = "1";
            }
            else if (UserMenuEnum.MINEFOF.isShow && !UserMenuEnum.MINEBENEFITWALLET.isShow)
            {
                UserMenuEnum.MINEFOF.isShowLine = "3";
                UserMenuEnum.INVITATION.isShowLine = "1";
            }
            else if (!UserMenuEnum.MINEFOF.isShow && UserMenuEnum.MINEBENEFITWALLET.isShow)
            {
                UserMenuEnum.INVITATION.isShowLine = "1";
            }
            else
            {
                UserMenuEnum.INVITATION.isShowLine = "0";
            }
            renderMenus(container);
        }
    }

    /**
     * 刷新所有Item
     */
    private void renderMenus(LinearLayout viewParent)
    {
        if (viewParent == null)
        {
            return;
        }

        // Hidden entries also get a holder, so index i stays aligned with menuItems[i] even when
        // visibility changes between renders.
        while (holders.size() < menuItems.length)
        {
            View itemView = inflater.inflate(R.layout.item_userfragment_list_menu_layout, null);
            MenuViewHolder holder = new MenuViewHolder(itemView);
            holders.add(holder);
        }

        // Reused row views are detached here before being re-added, since a view that already has
        // a parent cannot be added again.
        viewParent.removeAllViews();
        for (int i = 0; i < menuItems.length; i++)
        {
            if (menuItems[i].isShow)
            {

                MenuViewHolder holder = holders.get(i);

                // Every property is set in both directions because a reused holder still shows
                // whatever the previous render gave it.
                if (menuItems[i].isShowNewImageTag)
                {
                    holder.newMark.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.newMark.setVisibility(View.GONE);
                }
                holder.iconImage.setImageResource(menuItems[i].menuImage);
                holder.titleText.setText(menuItems[i].menuTitle);

                if (!TextUtils.isEmpty(menuItems[i].menuDialog))
                {
                    holder.hintText.setText(menuItems[i].menuDialog);
                }
                else
                {
                    holder.hintText.setText("");
                }

                if ("1".equals(menuItems[i].isShowLine))
                {
                    holder.divider.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.divider.setVisibility(View.GONE);
                }

                // The tag is the only link between a row and its action in onClick.
                holder.getItemView().setTag(menuItems[i].menuID);
                holder.getItemView().setOnClickListener(this);
                viewParent.addView(holder.getItemView());

                //3加20dp间隔，0加10dp间隔
                if ("3".equals(menuItems[i].isShowLine))
                {
                    viewParent.addView(createDivider(20));
                }
                else if ("0".equals(menuItems[i].isShowLine))
                {
                    viewParent.addView(createDivider(10));
                }
            }
        }
    }

    private View createDivider(int dp)
    {
        // A TextView is used as a plain colored block whose height is dp passed through
        // Utils.dip2px. It needs a non-null fragment with a context.
        View view = new TextView(fragment.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.dip2px(fragment.getContext(), dp));
        view.setBackgroundColor(Color.parseColor("#f9f9f9"));
        view.setLayoutParams(params);
        return view;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        Context context = v.getContext();
        // Clicks are ignored when there is no context, no tag or no fragment.
        if (context == null)
        {
            return;
        }
        Object tagObject = v.getTag();
        if (tagObject == null || fragment == null)
        {
            return;
        }
        Intent intent;
        // Tags with no case here, such as MINEP2P's id, fall through without any action.
        switch (tagObject.toString())
        {
            case MINEBENEFITWALLET_ID:
                intent = new Intent(context, MyBenefitWalletActivity.class);
                if (context instanceof Context)
                {
                    VdsAgent.startActivity((Context) context, intent);
                }
                else
                {
                    context.startActivity(intent);
                }
                break;
            case MINEFOF_ID:
                // Records the click through AppPrefs before opening the page. bindUser reads
                // getMyFofIcon and hides the new mark when it returns "0".
                AppPrefs.setMyFofIcon(context);
                H5Activity.start(context, UrlHelper.buildH5Url("FOF.html#/foflist"), "我的宏观配置");
                break;
            case FUNFLOW_ID:
                FundFlowActivity.start(context, "p2p");
                break;
            case MINECARD_ID:
                H5Activity.start(context, UrlHelper.buildH5Url("mycard.html#/ "), "我的卡券");
                break;
            case INVITATION_ID:
                H5Activity.start(context,
                        UrlHelper.buildH5Url("invite.html?utm_source=invite&utm_medium=app&utm_campaign=me_invite#/invite"),
                        "好友邀请");
                break;
            case ONLINE_ID:
                // The consult row does not open a page itself; it hands off to the fragment.
                fragment.showNetworkSettings();
                break;
            case HELPCENTER_ID:
                intent = new Intent(context, HelpCenterActivity.class);
                if (context instanceof Context)
                {
                    VdsAgent.startActivity((Context) context, intent);
                }
                else
                {
                    context.startActivity(intent);
                }
                break;
            case ACCOUNTSETTINGS_ID:
                intent = new Intent(context, UserSettingActivity.class);
                if (context instanceof Context)
                {
                    VdsAgent.startActivity((Context) context, intent);
                }
                else
                {
                    context.startActivity(intent);
                }
                break;
            case ABOUTUS_ID:
                H5Activity.start(context, UrlHelper.buildH5Url("doc.html#/aboutus"), "关于我们");
                break;
            case LABORATORY_ID:
                // Uses the URL that bindUser stored. Nothing happens if it is empty or if
                // UriRouter returns no intent.
                if (!TextUtils.isEmpty(UserMenuEnum.LABORATORY.menuUrl))
                {
                    intent = UriRouter.resolveIntentFromString(context, UserMenuEnum.LABORATORY.menuUrl);
                    if (intent != null)
                    {
                        if (context instanceof Context)
                        {
                            VdsAgent.startActivity((Context) context, intent);
                        }
                        else
                        {
                            context.startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only the cached holders are dropped; the container keeps its current child views until the
     * next render.
     */
    public void clear()
    {
        holders.clear();
    }

    /**
     * Caches the child lookups of one inflated row, so a re-render only sets values.
     */
    static class MenuViewHolder
    {
        ImageView iconImage, newMark;
        TextView titleText, hintText;
        View divider, itemView;

        MenuViewHolder(View itemView)
        {
            this.itemView = itemView;
            iconImage = (ImageView) itemView.findViewById(R.id.iv_userfragment_list_menu_image);
            titleText = (TextView) itemView.findViewById(R.id.tv_userfragment_list_menu_title);
            hintText = (TextView) itemView.findViewById(R.id.tv_userfragment_list_menu_next_hint);
            divider = itemView.findViewById(R.id.v_userfragment_list_menu_shortline);
            newMark = (ImageView) itemView.findViewById(R.id.iv_mine_fof_new_mark);
        }

        View getItemView()
        {
            return itemView;
        }
    }
}
