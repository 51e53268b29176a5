package com.galvemex.mobilesdk.sharedui.dropdown;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Adapter for show view group in dropdown layout.
 *
 * @param <T> The holder data.
 * @param <H> The type the target holder {@link BindableViewHolder}. We need it to be strict to use of this adapter.
 */
public abstract class BaseDropDownAdapter<T, H extends BindableViewHolder<T>> extends
        RecyclerView.Adapter<H> {

    /**
     * The caller's list is kept as given. Changes to it show only after the adapter is notified.
     */
    private List<T> items;

    /**
     * create adapter
     *
     * @param items data source
     */
    BaseDropDownAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.bind(getItemForPosition(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * List.get throws for positions outside the list, so callers must range-check first.
     */
    T getItemForPosition(int position) {
        return items.get(position);
    }
}
