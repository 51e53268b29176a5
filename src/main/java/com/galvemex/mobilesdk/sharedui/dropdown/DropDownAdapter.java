package com.galvemex.mobilesdk.sharedui.dropdown;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Keeps one selected position plus a separate holder showing the selected item in the closed
 * drop-down. List rows get the selected flag when bound.
 */
public abstract class DropDownAdapter<T> extends
        BaseDropDownAdapter<T, DropDownViewHolder<T>> implements DropDownListener {

    public interface OnItemClick<T> {

        void onItemClick(View itemView, T item);
    }

    private BindableViewHolder<T> selectedHolder;
    /**
     * NO_POSITION (-1) means nothing is selected, and getSelected then returns null.
     */
    private int selected = RecyclerView.NO_POSITION;
    private OnItemClick<T> itemClick;


    public DropDownAdapter(List<T> items) {
        super(items);
    }

    /**
     * init for adapter. trow call
     * {@link
     * #onCreateSelectedViewHolder(ViewGroup)
     * <b>onCreateSelectedViewHolder</b>}
     * create selected view holder and bind data
     *
     * @param parentView view group for creation {@link #onCreateSelectedViewHolder(ViewGroup)}
     */
    void init(ViewGroup parentView) {
        //create selected layout
        selectedHolder = onCreateSelectedViewHolder(parentView);
        //bind selected item
        selectedHolder.bind(getSelected());
    }

    public T getSelected() {
        // Also covers a stored position that is beyond the list after it shrank.
        if (selected < 0 || selected >= getItemCount()) {
            return null;
        }
        return getItemForPosition(selected);
    }

    /**
     * Requires init to have run, because selectedHolder is rebound here. Any int is accepted, and
     * an out-of-range value marks no row and yields null.
     */
    void setSelected(int selected) {
        this.selected = selected;
        //preform data changed
        notifyDataSetChanged();
        //bind selected item
        selectedHolder.bind(getSelected());
    }

    /**
     * get selected item holder
     *
     * @return The selected holder.
     */
    public BindableViewHolder<T> getSelectedHolder() {
        return selectedHolder;
    }

    /**
     * The method for get holder object with internal type.
     * Use this method only if you never mix holders types.
     *
     * @param <H> a target holder.
     * @return The holder.
     */
    public <H extends BindableViewHolder<T>> H getTargetSelectedHolder() {
        // Unchecked cast. A wrong H fails with ClassCastException at the caller's assignment, not
        // here.
        return (H) selectedHolder;
    }

    public int getSelectedPosition() {
        return selected;
    }

    @Override
    public void onBindViewHolder(DropDownViewHolder<T> holder, final int itemPosition) {
        // The click listener is replaced on every bind, so it matches the row's current position
        // and item.
        final T item = getItemForPosition(itemPosition);
        //bind data to holder
        holder.bind(item, itemPosition == selected);
        //set click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //set selected state to item
                setSelected(itemPosition);

                //preform listener call click event
                if (null != itemClick) {
                    // Selection and rebind happen before this callback, so it sees the new
                    // selected position.
                    itemClick.onItemClick(v, item);
                }

            }
        });
    }

    /**
     * create view holder for present selected item
     *
     * @param viewGroup the parent view group for creation
     * @return {@link BindableViewHolder<T>}
     */
    public abstract BindableViewHolder<T> onCreateSelectedViewHolder(ViewGroup viewGroup);

    /**
     * set item click for notify
     */
    void setItemClick(OnItemClick<T> itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onShow() {
        // Forwarded only when the selected holder opts in by implementing DropDownListener.
        if(selectedHolder instanceof DropDownListener) {
            ((DropDownListener)selectedHolder).onShow();
        }
    }

    @Override
    public void onHide() {
        if(selectedHolder instanceof DropDownListener) {
            ((DropDownListener)selectedHolder).onHide();
        }
    }
}
