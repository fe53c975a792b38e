/*
 * Backs a four-cell grid menu in which each cell shows a fixed title and a line of text under it.
 * The constructor builds the cells from menuTitles and registers the adapter for events.
 * updateMenuDialogs sets all four texts from a UserBean by matching the titles. showAmountEvent
 * receives ViewState events on the main thread and rewrites the first three cells by index:
 * formatted amounts, a loading text, or asterisks when amounts are hidden. After a loading state
 * has arrived, no further events are received.
 */
package com.ixremex.app.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixremex.app.R;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.ViewState;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.wealth.WealthFormatter;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//网格view
public class GridViewMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<GridViewMenuBean> menuBeans;
    private Context context;

            /**
             * The order matters: refreshAmounts writes indexes 0 to 2 by position, so the first
             * three titles must stay the three amount cells, and the fourth is only set by
             * updateMenuDialogs.
             */
            private String[] menuTitles = {"网贷", "定期", "基金", "会员"};

    public GridViewMenuAdapter(Context context) {
        this.context = context;
        // Registration must happen here, or showAmountEvent never runs and the amount cells keep
        // their empty text.
        EventBusUtils.registerIfNeeded(this);

        menuBeans = createMenuBeans();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return menuBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return menuBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A mutable cell model: menuName never changes after createMenuBeans, and menuDialog is
     * overwritten by both update paths.
     */
    public class GridViewMenuBean implements Serializable {
        private static final long serialVersionUID = 3115841109283970666L;
        public String menuName;
        public String menuDialog;
    }


    /**
     * A null user leaves every cell unchanged. This method does not call notifyDataSetChanged, so
     * the grid shows new text only after a later notify or redraw.
     */
    public void updateMenuDialogs(UserBean userBean) {
        if (userBean != null)
            for (GridViewMenuBean gridViewMenuBean : menuBeans) {
                switch (gridViewMenuBean.menuName) {
                    case "网贷":
                        gridViewMenuBean.menuDialog =
                                WealthFormatter.formatAmountOr(userBean.availP2pAmt, "0.00");
                        break;
                    case "定期":
                        gridViewMenuBean.menuDialog =
                                WealthFormatter.formatAmountOr(userBean.availFixAmt, "0.00");
                        break;
                    case "基金":
                        gridViewMenuBean.menuDialog =
                                WealthFormatter.formatAmountOr(userBean.totalFundAmt, "0.00");
                        break;
                    case "会员":
                        gridViewMenuBean.menuDialog =
                               TextUtils.isEmpty(userBean.vipLvlDesc)?"":userBean.vipLvlDesc;
                        break;
                    default:
                        // Any title outside the four cases gets an empty text.
                        gridViewMenuBean.menuDialog = "";
                        break;

                }
            }
    }

    /**
     * isVisible false masks the three amounts with asterisks. true with no current user shows the
     * loading text, and true with a user shows amounts defaulting to "0.00". The fourth cell is
     * left as it was.
     */
    private void refreshAmounts(boolean isVisible) {
        if (isVisible) {
            UserBean userBean = UserModel.getCurrentUser();
            if (userBean != null) {
                menuBeans.get(0).menuDialog = WealthFormatter.formatAmountOr(userBean.availP2pAmt, "0" +
                        ".00");
                menuBeans.get(1).menuDialog = WealthFormatter.formatAmountOr(userBean
                        .availFixAmt, "0" +
                        ".00");
                menuBeans.get(2).menuDialog = WealthFormatter.formatAmountOr(userBean
                        .totalFundAmt, "0" +
                        ".00");
            }else {
                menuBeans.get(0).menuDialog = "加载中";
                menuBeans.get(1).menuDialog = "加载中";
                menuBeans.get(2).menuDialog = "加载中";
            }
        } else {
            menuBeans.get(0).menuDialog = "********";
            menuBeans.get(1).menuDialog = "********";
            menuBeans.get(2).menuDialog = "********";
        }
        // Every path ends here, so the grid redraws after each event.
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAmountEvent(ViewState viewState) {
        if (viewState != null) {
            refreshAmounts(viewState.isVisible());

            // The event that carries the loading state is still applied above before the adapter
            // stops receiving events.
            if (viewState.isLoading())
                EventBusUtils.unregister(this);
        }


    }


    /**
     * convertView is never reused; each call inflates a new cell with no parent.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //绑定布局文件，填充一些数据
        View view = inflater.inflate(R.layout.user_fragment_gridview_item, null);

        TextView tv_gridview_name = (TextView) view.findViewById(R.id.tv_gridview_name);
        TextView tv_gridview_dialog = (TextView) view.findViewById(R.id.tv_gridview_dialog);
        //文字赋值
        tv_gridview_name.setText(menuBeans.get(position).menuName);
        tv_gridview_dialog.setText(menuBeans.get(position).menuDialog);
        return view;
    }

    /**
     * Each title gets a new bean with empty text, so getView shows blank text until an update
     * arrives.
     */
    private ArrayList<GridViewMenuBean> createMenuBeans() {
        final ArrayList<GridViewMenuBean> returnMenuBeans = new ArrayList<>();
        for (String title : menuTitles) {

            GridViewMenuBean bean = new GridViewMenuBean();
            bean.menuName = title;
            bean.menuDialog = "";
            returnMenuBeans.add(bean);
        }
        return returnMenuBeans;
    }

}
