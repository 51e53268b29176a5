/*
 * Adapter that keeps two item lists and shows whichever one the current tab side selects. The
 * constructor, updateLists and updateSelectedList all store their input, then call initList, which
 * points selectedList at the matching list and redraws. Item count, binding and position lookups
 * all read only selectedList.
 */
package com.galvemex.phonak.dsapp.commonui.dropdown;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseDropDownAdapter<T, H extends BindableViewHolder<T>> extends RecyclerView.Adapter<H> {

    private DropDownTabSelection selectionSide = DropDownTabSelection.LEFT;
    private List<T> selectedList;
    private List<T> leftItems;
    private List<T> rightItems;


    BaseDropDownAdapter(List<T> leftList, List<T> rightList) {
        leftItems = leftList;
        rightItems = rightList;
        initList();
    }

    public void updateLists(List<T> leftList, List<T> rightList) {
        leftItems = leftList;
        rightItems = rightList;
        initList();
    }

    public void updateSelectedList(DropDownTabSelection sel) {
        selectionSide = sel;
        initList();
    }

    public boolean isSelectedListEmpty() {
        return selectedList.isEmpty();
    }

    /**
     * A side that matches no case leaves selectedList pointing at the previous list.
     */
    private void initList() {
        switch (selectionSide) {
            case LEFT:
                selectedList = leftItems;
                break;
            case RIGHT:
                selectedList = rightItems;
                break;
            default:
                break;
        }
        // A full data-set change is needed because the whole backing list may have been swapped,
        // not just single items.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int i) {
        holder.bind(getItemForPosition(i));
    }

    @Override
    public int getItemCount() {
        return selectedList.size();
    }

    T getItemForPosition(int i) {
        return selectedList.get(i);
    }

    /**
     * Returns -1 for null and also for an item missing from the current side; indexOf compares
     * with equals.
     */
    int getSelectedPosition(T selectedItem) {
        if (selectedItem == null) {
            return -1;
        }
        return selectedList.indexOf(selectedItem);
    }

}
