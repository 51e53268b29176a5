/*
 * Extracts the RemoteControlWarning from a Handleable through its get property; a null Handleable
 * yields null.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.features.Handleable

internal object WarningCodeSelector : (Handleable<RemoteControlWarning>?) -> RemoteControlWarning? {
    override fun invoke(it: Handleable<RemoteControlWarning>?) = it?.get
}
