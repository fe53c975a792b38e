/*
 * Carries one page of the P2P product list and also holds the styling logic for two LinearLayout
 * groups of sort controls. PageBean serves both for server products and for the header, ZHT and
 * bottom rows that P2pListModel inserts, told apart by itemType. updateSortState and
 * updateItemSortState map a tapped child to a sort type, toggle direction flags held in static
 * fields, and restyle each child through styleSortView.
 */
package com.ixremex.app.p2p.model.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixremex.app.R;

import java.io.Serializable;
import java.util.List;

/**
 * 投资列表
 */

public class P2pListBean implements Serializable {

    private static final long serialVersionUID = -6846811166568083227L;

    /**
     * Direction flags for updateSortState. They are static, so they persist across instances for
     * the life of the process and are not reset when another control is chosen.
     */
    private static boolean isLongToShort = true;
    private static boolean isHightToLow = true;
    /**
     * Separate flags for updateItemSortState, so the two groups toggle independently.
     */
    private static boolean isLongToShortItem = true;
    private static boolean isHightToLowItem = true;

    public String imgUrl;

    public String imgTargetUrl;

    //总页数
    public int totalPage;

    //页大小
    public int pageSize;

    //当前页
    public int pageNo;

    //自由组件
    public P2pItemScrollData zhtInfo;

    //内容
    public List<PageBean> items;

    /**
     * 自由组件项目
     */
    public static class PageBean implements Serializable {
        private static final long serialVersionUID = -985175225069977353L;

        //"BI2016122612805",//标识
        public String prdId;

        //"BB",//标的风险等级
        public String prtere;

        //"15.01",//项目利率
        public String annurate;

        //"0.1",//项目金额列表
        public String residAmt;

        //"形象标题",//项目名称
        public String prdName;

        //"借款借款借款借款借款借款借款借款",//描述
        public String router;

        //"月月月月月月月月ZHT",//期限
        public String deadline;

        //"ZHT",//产品类型
        public String prdType;

        //项目标签列表
        public List<TitleLabelBean> labels;

        public String imgUrl;
        public String imgTargetUrl;

        public String modelflag;
        public String distWay;
        public String timeUnit;
        public String paymentMode;//收益方式:还款方式

        public String startAmt;//月出借额度

        //客户端使用---------------------------
        public static final int TYPE_SELL_OUT = 2;//已抢完
        /**
         * itemType values; P2pListModel uses the HEADER and BOTTOM ones for the rows it inserts.
         */
        public static final int TYPE_HEADER_1 = 3;//banner
        public static final int TYPE_HEADER_2 = 4;//ZHT滚动列表
        public static final int TYPE_HEADER_3 = 5;//热门产品
        public static final int TYPE_BOTTOM_1 = 6;//列表底部

        //标签
        public List<TitleLabelBean> talsun;

        //客户端分类
        public int itemType;

        //滚动
        public P2pItemScrollData p2pItemScrollData;

        /**
         * Equality and hash use prdId alone, and P2pListModel relies on this when it removes
         * rejected entries with removeAll.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PageBean pageBean = (PageBean) o;

            return prdId != null ? prdId.equals(pageBean.prdId) : pageBean.prdId == null;
        }

        @Override
        public int hashCode() {
            return prdId != null ? prdId.hashCode() : 0;
        }
    }




    /**
     * Same mapping as updateSortState, but with its own direction flags and no return value; the
     * computed sort type only drives the styling.
     */
    public static void updateItemSortState(int id, LinearLayout llItemSort){
        if (llItemSort != null) {
            int childCount = llItemSort.getChildCount();
            int sortType = 1;
            for (int i = 0; i < childCount; i++) {
                View childView = llItemSort.getChildAt(i);
                if (childView.getId() == id) {
                    sortType = i + 1;
                    if (i == 2) {
                        if (!isLongToShortItem) {
                            sortType = i + 2;
                        }
                        isLongToShortItem = !isLongToShortItem;
                    } else if (i == 3) {
                        if (!isHightToLowItem) {
                            sortType = i + 3;
                        } else {
                            sortType = i + 2;
                        }
                        isHightToLowItem = !isHightToLowItem;
                    }
                    styleSortView(childView, sortType, R.color.wealth_sort_text_selected,childView.getId());
                } else {
                    styleSortView(childView, sortType, R.color.wealth_sort_text,-1);
                }
            }
        }
    }

    /**
     * Returns the sort type for the child whose view id equals id, and restyles every child. Index
     * 0 gives 1 and index 1 gives 2. Index 2 alternates 3 and 4, and index 3 alternates 5 and 6,
     * starting with 3 and 5. With no match or a null layout it returns 1.
     */
    public static int updateSortState(int id, LinearLayout llSort) {
        int sortType = 1;
        if (llSort != null) {
            int childCount = llSort.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = llSort.getChildAt(i);
                if (childView.getId() == id) {
                    // Example: the first tap on index 2, with isLongToShort true, keeps 3 and
                    // flips the flag; the next tap sees false and yields 4.
                    sortType = i + 1;
                    if (i == 2) {
                        if (!isLongToShort) {
                            sortType = i + 2;
                        }
                        isLongToShort = !isLongToShort;
                    } else if (i == 3) {
                        // Index 3 skips past 4: a true flag gives 5 and a false one gives 6, so
                        // its values never overlap those of index 2.
                        if (!isHightToLow) {
                            sortType = i + 3;
                        } else {
                            sortType = i + 2;
                        }
                        isHightToLow = !isHightToLow;
                    }
                    styleSortView(childView, sortType, R.color.wealth_sort_text_selected,childView.getId());
                } else {
                    // Passing -1 as id sends a child that has its own id into the neutral-arrow
                    // branch.
                    styleSortView(childView, sortType, R.color.wealth_sort_text,-1);
                }
            }
        }
        return sortType;
    }

    /**
     * 设置不同排序状态的样式
     *
     * @param tvSort   要改变样式的view
     * @param sortType 要改变的排序
     */
    private static void styleSortView(View tvSort, int sortType, int colorId, int id) {
        // A plain TextView only changes color. A LinearLayout is expected to hold a TextView at
        // index 0 and an ImageView at index 1, and if either is missing the LinearLayout is left
        // untouched.
        if (tvSort instanceof TextView) {
            TextView tvTitle = ((TextView) tvSort);
            tvTitle.setTextColor(tvSort.getContext().getResources().getColor(colorId));
        } else if (tvSort instanceof LinearLayout) {
            TextView tvTitle = null;
            ImageView ivTitle = null;
            View childView1 = ((LinearLayout) tvSort).getChildAt(0);
            View childView2 = ((LinearLayout) tvSort).getChildAt(1);
            if (childView1 instanceof TextView) {
                tvTitle = (TextView) childView1;
            }
            if (childView2 instanceof ImageView) {
                ivTitle = (ImageView) childView2;
            }
            if (tvTitle != null && ivTitle != null) {
                tvTitle.setTextColor(tvSort.getContext().getResources().getColor(colorId));
                // The selected control shows an up arrow for 3 or 5 and a down arrow for 4 or 6;
                // sort types 1 and 2 leave its current image as it is.
                if (tvSort.getId() == id) {
                    if (sortType == 3 ||
                            sortType == 5) {
                        ivTitle.setImageResource(R.drawable.icon_wealth_fixed_income_list_sort_up);
                    } else if (sortType == 4 ||
                            sortType == 6) {
                        ivTitle.setImageResource(R.drawable.icon_wealth_fixed_income_list_sort_down);
                    }
                } else {
                    ivTitle.setImageResource(R.drawable.icon_wealth_fixed_income_list_sort);
                }

            }
        }
    }

}
