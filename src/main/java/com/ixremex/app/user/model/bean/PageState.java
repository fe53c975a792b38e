/*
 * Holds the paging position for a list load. The page number is fixed when the object is built,
 * while the total page count and the more-pages flag are set afterward, and both numbers stay -1
 * until they are assigned.
 */
package com.ixremex.app.user.model.bean;

public class PageState {

    private int page = -1;      // 当前页

    private int totalPages = -1;    // 总页数

    private boolean hasMore = false;    // 是否有更多

    public PageState() {
    }

    public PageState(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
