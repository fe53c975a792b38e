/*
 * Callback contract for reporting a clicked view along with the data object tied to it.
 */
package com.ixremex.app;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Object data);
}
