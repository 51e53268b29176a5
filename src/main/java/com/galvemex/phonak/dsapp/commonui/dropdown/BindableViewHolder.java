package com.galvemex.phonak.dsapp.commonui.dropdown;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView holder that shows one item of type T.
 *
 * @param <T> The holder data.
 */
public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * bind data to holder
     *
     * @param item the data for holder
     */
    public abstract void bind(T item);
}
