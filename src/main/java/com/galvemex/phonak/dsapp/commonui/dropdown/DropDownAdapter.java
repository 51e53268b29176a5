package com.galvemex.phonak.dsapp.commonui.dropdown;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Keeps one selected item across both lists and mirrors it into a separate holder that shows the
 * current choice.
 */
public abstract class DropDownAdapter<T> extends BaseDropDownAdapter<T, DropDownViewHolder<T>> implements DropDownListener {

    private BindableViewHolder<T> selectedHolder;
    private OnItemClick<T> itemClick;

    private T selectedItem = null;

    public DropDownAdapter(List<T> leftList, List<T> rightList) {
        super(leftList, rightList);
    }

    /**
     * Must run before setSelected, which binds selectedHolder without a null check.
     */
    void init(ViewGroup parent) {
        selectedHolder = onCreateSelectedViewHolder(parent);
        selectedHolder.bind(getSelected());
    }

    /**
     * Get the selected object.
     *
     * @return selected object if there is one.
     */
    public T getSelected() {
        return selectedItem;
    }

    /**
     * Called when an item in the list has been clicked or by
     * {@link PresetDropDownView#setSelectedItem}.
     *
     * @param object The object represented by the item.
     */
    void setSelected(T object) {
        this.selectedItem = object;
        // A full redraw, so both the old and the new row rebind their highlight state.
        notifyDataSetChanged();
        selectedHolder.bind(getSelected());
    }

    public int getSelectedPosition() {
        return getSelectedPosition(selectedItem);
    }

    @Override
    public void onBindViewHolder(@NonNull DropDownViewHolder<T> viewHolder, int i) {

        final T item = getItemForPosition(i);

        // equals is called on the row item, so list entries must not be null. A null selection
        // highlights no row.
        viewHolder.bind(item, item.equals(selectedItem));
        // The listener is set again on every bind, so a recycled view always acts on its current
        // item. The selection is stored before the callback runs, so getSelected() already returns
        // the clicked item there.
        viewHolder.itemView.setOnClickListener(v -> {
            setSelected(item);
            if (itemClick != null) {
                itemClick.onItemClick(v, item);
            }
        });
    }

    /**
     * Create the {@link BindableViewHolder} that will represent the currently selected object.
     *
     * @param parent The {@link ViewGroup} this holder is created for.
     * @return A {@link BindableViewHolder} instance with all views inflated and ready to be used.
     */
    public abstract BindableViewHolder<T> onCreateSelectedViewHolder(ViewGroup parent);

    void setItemClick(OnItemClick<T> itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onShow() {
        // Forwards only when the selected holder itself handles show and hide.
        if (selectedHolder instanceof DropDownListener) {
            ((DropDownListener) selectedHolder).onShow();
        }
    }

    @Override
    public void onHide() {
        if (selectedHolder instanceof DropDownListener) {
            ((DropDownListener) selectedHolder).onHide();
        }
    }

    /**
     * Called when an item in the list has been clicked.
     *
     * @param <T> The type of objects displayed by this list.
     */
    public interface OnItemClick<T> {
        void onItemClick(View view, T object);
    }
}
