/*
 * Provides the pull-to-refresh header for the refresh layout library by subclassing
 * BGARefreshViewHolder. getRefreshHeaderView inflates the header once and caches its child views.
 * The library then drives the state callbacks, which change the tip text and switch between a
 * static arrow image and a frame animation. Those callbacks use the cached child fields, so
 * getRefreshHeaderView must have run before any of them is called.
 */
package com.ixremex.app.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.ixremex.app.R;

public class RefreshHeaderView extends BGARefreshViewHolder
{
    private String pullText = "下拉刷新";
    private String releaseText = "释放更新";
    private String loadingText = "加载中...";
    private TextView tipText;
    private ImageView arrowImage;
    private ImageView animImage;
    private AnimationDrawable animation;
    private int animDuration = 800;

    public RefreshHeaderView(Context context, boolean isLoadingMoreEnabled)
    {
        super(context, isLoadingMoreEnabled);
        // Gives the base holder a pull distance scale of 2 before any header view exists.
        this.setPullDistanceScale(2f);
    }

    @Override
    public View getRefreshHeaderView()
    {
        // The layout is inflated only on the first call; later calls return the same view, so the
        // child fields stay bound to the header on screen.
        if (mRefreshHeaderView == null)
        {
            mRefreshHeaderView = View.inflate(mContext, R.layout.refresh_header_view, null);
            mRefreshHeaderView.setBackgroundColor(Color.TRANSPARENT);

            // A value of -1 means no resource was configured. The drawable check runs second, so
            // when both are set the drawable background replaces the color.
            if (mRefreshViewBackgroundColorRes != -1)
            {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            if (mRefreshViewBackgroundDrawableRes != -1)
            {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundDrawableRes);
            }

            tipText = (TextView) mRefreshHeaderView.findViewById(R.id.text);
            arrowImage = (ImageView) mRefreshHeaderView.findViewById(R.id.header_img);
            animImage = (ImageView) mRefreshHeaderView.findViewById(R.id.header_anim);
            // The cast requires the header_anim image's drawable to be an AnimationDrawable. The
            // reference is kept so changeToRefreshing and onEndRefreshing can start and stop the
            // same animation.
            animation = (AnimationDrawable) animImage.getDrawable();
            animImage.setVisibility(View.INVISIBLE);

            tipText.setText(pullText);
            // The tip view is GONE from the start; the state callbacks below still change its
            // text.
            tipText.setVisibility(View.GONE);

        }
        return mRefreshHeaderView;
    }

    @Override
    public void changeToPullDown()
    {

    }

    @Override
    public void handleScale(float fraction, int totalDy)
    {
    }

    /**
     * 恢复到初始状态
     */
    @Override
    public void changeToIdle()
    {
        // Puts back the arrow and hides the animation image without stopping the animation;
        // onEndRefreshing is where the animation is stopped.
        tipText.setText(pullText);
        animImage.setVisibility(View.INVISIBLE);
        arrowImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeToReleaseRefresh()
    {
        tipText.setText(releaseText);
    }

    @Override
    public void changeToRefreshing()
    {
        tipText.setText(loadingText);
        // AnimationDrawable.start does nothing while the animation is running, so stopping it
        // first makes each refresh restart from the first frame.
        if (animation.isRunning())
        {
            animation.stop();
        }
        animation.start();
        arrowImage.setVisibility(View.INVISIBLE);
        animImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndRefreshing()
    {
        tipText.setText(pullText);
        arrowImage.setVisibility(View.VISIBLE);
        animImage.setVisibility(View.INVISIBLE);
        // Stopped after hiding so a later changeToRefreshing starts from a stopped animation.
        animation.stop();
    }
}
