/*
 * Holds a page's visibility, set only by the constructor and true by default, and a loading flag
 * that starts false and can change.
 */
package com.ixremex.app.user.model;

/**
 * 页面状态实体类
 */
public class ViewState {

    private boolean visible = true;

    private boolean loading = false;

    public ViewState() {
    }

    public ViewState(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
