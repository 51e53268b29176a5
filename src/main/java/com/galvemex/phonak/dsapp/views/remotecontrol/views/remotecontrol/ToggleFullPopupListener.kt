/*
 * Dialog listener for the toggle-full popup, mirroring ToggleAvailablePopupListener with the two
 * preference flags swapped: buttons update flags, clear the view model's toggle message and
 * dismiss the popup.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import android.content.Context
import com.galvemex.phonak.dsapp.commonui.dialog.Popup
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.doNotShowToggleAvailablePopupAgain
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.doNotShowToggleFullPopupAgain

/**
 * Dialog toggling full popup
 *
 * @property ctx: context of the remote control
 * @property fragment: remote control fragment
 */
class ToggleFullPopupListener(
    private val ctx: Context,
    private val fragment: RemoteControlFragment
) :
    Popup.DialogListener {
    /**
     * Sets the full flag to false, clears the message, then dismisses; the safe call tolerates a
     * missing popup.
     */
    override fun onPositiveButtonClicked() {
        ctx.doNotShowToggleFullPopupAgain = false
        fragment.vm.clearToggleMessageFromView()
        fragment.toggleMessagePopup?.dismiss()
    }

    override fun onNegativeButtonClicked() {
        // Sets the available-popup flag, then reuses the positive path, which also resets the full
        // flag.
        ctx.doNotShowToggleAvailablePopupAgain = true
        onPositiveButtonClicked()
    }
}
