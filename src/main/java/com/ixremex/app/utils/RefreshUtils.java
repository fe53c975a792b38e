package com.ixremex.app.utils;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.ixremex.app.user.widget.RefreshHeaderView;

/**
 * 描述：下拉刷新头部，统一使用RefreshHeaderView
 */
public class RefreshUtils {

    /**
     * Told when the header starts refreshing and while it is being pulled.
     */
    public interface RefreshCallback {
        void onRefresh();

        /**
         * @param scale        how far the header is pulled out, from 0 to 1
         * @param moveYDistance the pulled distance in pixels, above 0 while pulling down
         */
        void onPull(float scale, int moveYDistance);
    }

    /**
     * 只有下拉刷新，没有上拉加载更多
     */
    public static BGARefreshViewHolder createRefreshView(Context context) {
        return new RefreshHeaderView(context, false);
    }

    public static BGARefreshViewHolder createRefreshViewWithLoading(Context context, boolean loadingMoreEnabled) {
        return new RefreshHeaderView(context, loadingMoreEnabled);
    }

    /**
     * @param loadingMoreText footer text while loading more; null keeps the library's default
     */
    public static BGARefreshViewHolder createRefreshViewWithCallback(Context context, boolean loadingMoreEnabled,
                                                                     String loadingMoreText, final RefreshCallback callback) {
        RefreshHeaderView holder = new RefreshHeaderView(context, loadingMoreEnabled) {
            @Override
            public void handleScale(float scale, int moveYDistance) {
                super.handleScale(scale, moveYDistance);
                callback.onPull(scale, moveYDistance);
            }

            @Override
            public void changeToRefreshing() {
                super.changeToRefreshing();
                callback.onRefresh();
            }
        };
        if (loadingMoreText != null) {
            holder.setLoadingMoreText(loadingMoreText);
        }
        return holder;
    }
}
