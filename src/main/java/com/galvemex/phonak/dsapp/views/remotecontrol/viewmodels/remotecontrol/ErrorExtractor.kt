/*
 * Unwraps a handleable error into the RemoteControlError it holds, for use wherever a mapping
 * function is expected.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.features.Handleable

internal object ErrorExtractor : (Handleable<RemoteControlError>) -> RemoteControlError {
    override fun invoke(handleable: Handleable<RemoteControlError>): RemoteControlError = handleable.get
}
