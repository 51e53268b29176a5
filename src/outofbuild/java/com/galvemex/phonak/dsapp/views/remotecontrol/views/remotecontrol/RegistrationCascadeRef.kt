/*
 * Read-write view of the fragment's registrationCascade: value keeps no copy, so every get and set
 * goes straight to the fragment, and null can be stored.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.BaseCascade

internal class RegistrationCascadeRef(private val fragment: RemoteControlFragment) {
    var value: BaseCascade?
        get() = fragment.registrationCascade
        set(value) {
            fragment.registrationCascade = value
        }
}
