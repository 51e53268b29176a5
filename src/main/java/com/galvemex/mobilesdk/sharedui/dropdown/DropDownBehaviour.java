package com.galvemex.mobilesdk.sharedui.dropdown;

/**
 * Show and hide control for drop-down content. The show/hide callbacks are part of the contract so
 * implementations can forward them.
 */
public interface DropDownBehaviour extends DropDownListener {

    /**
     * call to show content view
     */
    void show();

    /**
     * call to hide content view
     */
    void hide();

    /**
     * check if view is open now
     *
     * @return is open flag.
     */
    boolean isOpen();

    /**
     * Specifies whether the popup window should overlap its own anchor view possibly
     * hiding a border.
     * @param overlapAnchor The overlap flag.
     */
    void setOverlapAnchor(boolean overlapAnchor);
}
