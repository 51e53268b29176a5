/*
 * Callbacks for dropdown show and hide, and for switching list side.
 */
package com.galvemex.phonak.dsapp.commonui.dropdown;

public interface DropDownListener {
    void onShow();

    void onHide();

    void updateList(DropDownTabSelection selection);
}
