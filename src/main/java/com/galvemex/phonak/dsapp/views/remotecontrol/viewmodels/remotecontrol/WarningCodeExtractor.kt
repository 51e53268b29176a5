/*
 * Unwraps a handleable warning into the RemoteControlWarning it carries, in the same way as the
 * error extractor.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.features.Handleable

internal object WarningCodeExtractor : (Handleable<RemoteControlWarning>) -> RemoteControlWarning {
    override fun invoke(handleable: Handleable<RemoteControlWarning>): RemoteControlWarning = handleable.get
}
