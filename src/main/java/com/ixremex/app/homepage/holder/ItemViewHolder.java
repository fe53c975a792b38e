/*
 * Contract for home-page item holders: bind fills the views and getView returns the root view.
 */
package com.ixremex.app.homepage.holder;

import android.view.View;

public interface ItemViewHolder {

    void bind();

    View getView();
}
