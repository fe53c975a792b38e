/*
 * Callback for a click on a view at a given list position.
 */
package com.ixremex.app.wealth.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClick (View view, int position);
}
