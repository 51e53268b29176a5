package com.galvemex.phonak.dsapp.commonui.dropdown;

import android.view.View;

/**
 * A {@link BindableViewHolder} that can be notified whether an item has been selected. To not
 * interfere with {@link BindableViewHolder#bind(Object)} the bind should be done via {@link
 * #bind(Object, boolean)}.
 */
public abstract class DropDownViewHolder<T> extends BindableViewHolder<T> {
    public DropDownViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Final and empty, so subclasses bind only through the two-argument version, which also gets
     * the highlight state.
     */
    @Override
    public final void bind(T object) {
    }

    public abstract void bind(T object, boolean isSelected);
}
