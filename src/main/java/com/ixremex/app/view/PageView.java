/*
 * Pages horizontally by whole screen widths. addPage puts each view, sized to the screen, into the
 * first child LinearLayout, and scrollBase holds the left edge of the current page. On release,
 * the drag distance picks the next page, the previous page or a snap back, and scrollBase moves
 * with it.
 */
package com.ixremex.app.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 按屏幕宽度翻页的水平滚动View
 */
public class PageView extends HorizontalScrollView {
	private int pageCount;
	/**
	 * Scroll X of the current page's left edge, changed by one screenWidth per page turn.
	 */
	private int scrollBase;
	private int swipeThreshold = 200;
	private int screenWidth, screenHeight;
	private boolean initialized;
	private LinearLayout pageContainer;

	Context context;

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		WindowManager wm = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * Offset is relative to the current page, so 0 snaps back and plus or minus screenWidth turns
	 * one page.
	 */
	private void scrollToOffset(int left)
	{
		this.smoothScrollTo(scrollBase + left, 0);
	}

	private int getBaseScrollX()
	{
		return this.getScrollX() - scrollBase;
	}

	/**
	 * 添加一个子View
	 * @param page 要添加的第count个元素
	 * */
	public void addPage(View page) {
		this.addPage(page, -1);
	}

	/**
	 * 在指定位置添加子View
	 * @param page 要添加的元素
	 * @param  index 要添加到第多少个元素之前，从0开始，-1表示最后
	 * */
	public void addPage(View page, int index) {

		// The first child must be a LinearLayout; it is fetched once, on the first add.
		if (!initialized) {
			pageContainer = (LinearLayout) this.getChildAt(0);
			initialized = true;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screenWidth, screenHeight);
		if (index == -1) {
			pageContainer.addView(page, params);
		} else {
			pageContainer.addView(page, index, params);
		}

		pageCount++;
	}

	/**获取子元素的总数*/
	public int getPageCount() {
		return this.pageCount;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean result = true;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_MOVE:
				float deltaX = event.getX();
				// Adds the touch X, not a scroll distance: with width 1080 and 3 pages the limit
				// is 2160, so on the last page any touch past x=0 broadcasts.
				if(scrollBase + deltaX > screenWidth * (this.getPageCount() - 1))
				{
					Intent intent=new Intent();
					intent.setAction("imageShow");
					context.sendBroadcast(intent);// 发送一个广播
				}
				result = super.onTouchEvent(event);
				break;
			case MotionEvent.ACTION_UP:

				int diff = getBaseScrollX();

				// With scrollBase 1080 and scrollX 1400, diff is 320, so it scrolls to 2160 and
				// scrollBase becomes 2160.
				if (diff >= swipeThreshold)
				{
					scrollToOffset(screenWidth);
					scrollBase += screenWidth;
				}
				else if (diff <= 0)
				{
					if (diff > -swipeThreshold)
					{
						// 向右滑动距离过少
						scrollToOffset(0);
					}
					else
					{
						scrollToOffset(-screenWidth);
						scrollBase -= screenWidth;
					}
				}
				else
				{
					scrollToOffset(0);
				}
				break;
			default:
				result = super.onTouchEvent(event);
		}

		return result;
	}

}
