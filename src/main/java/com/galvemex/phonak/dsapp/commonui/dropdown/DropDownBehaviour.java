package com.galvemex.phonak.dsapp.commonui.dropdown;

/**
 * Open and close contract of a dropdown, which also receives the show, hide and tab-list events.
 */
public interface DropDownBehaviour extends DropDownListener {
    void show();

    void hide();

    boolean isOpen();

    /**
     * Set whether the anchor should overlap with the dropdown list.
     */
    void setOverlapAnchor(boolean overlap);
}
