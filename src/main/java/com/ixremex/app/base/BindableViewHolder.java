/*
 * RecyclerView holder base whose subclasses fill their item view from one bean of type T.
 */
package com.ixremex.app.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T bean);
}
