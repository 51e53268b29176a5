/*
 * Unwraps the RemoteControlError held by a Handleable through its get property, giving null when
 * the Handleable itself is null.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.features.Handleable

internal object RemoteControlErrorGetter : (Handleable<RemoteControlError>?) -> RemoteControlError? {
    override fun invoke(it: Handleable<RemoteControlError>?): RemoteControlError? {
        return it?.get
    }
}
