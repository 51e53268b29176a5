package com.galvemex.mobilesdk.sharedui.dropdown;

import android.view.View;

public abstract class DropDownViewHolder<T> extends BindableViewHolder<T> {

    public DropDownViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Final no-op, so rows are bound only through bind(item, selected). The adapter always passes
     * the selected flag.
     */
    @Override
    public final void bind(T item) {
        //do nothing
    }

    /**
     * bind data to holder present selected state
     *  @param item the data for holder
     * @param selected present selected state
     */
    public abstract void bind(T item, boolean selected);
}
