package com.galvemex.mobilesdk.sharedui.dropdown;

/**
 * Callbacks fired after a drop-down's content is shown and after it is hidden.
 */
public interface DropDownListener {

    /**
     * On show callback.
     */
    void onShow();

    /**
     * On hide callback.
     */
    void onHide();
}
