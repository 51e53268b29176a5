/*
 * Function object of the registration-cascade callback type that makes two fragment calls in a
 * fixed order: dismissInlineError first, then showWarningPopup.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.RemoteControlViewModel
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade

internal class WarningPopupHandler(private val fragment: RemoteControlFragment) : (RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) -> Unit {
    override operator fun invoke(cascade: RegistrationCascade<out RemoteControlFragment, RemoteControlViewModel>) {
        // The inline error is dismissed before the warning popup is shown, never after.
        fragment.dismissInlineError()
        fragment.showWarningPopup()
    }
}
