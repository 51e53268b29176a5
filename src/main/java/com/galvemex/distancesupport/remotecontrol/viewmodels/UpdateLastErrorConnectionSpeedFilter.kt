/*
 * Stateless predicate that returns true only when the error's code maps to
 * FITTING_STATE_INSUFFICIENT_CONNECTION_SPEED.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.ErrorCode
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.toErrorCode
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError

internal object UpdateLastErrorConnectionSpeedFilter : Function1<RemoteControlError?, Boolean> {
    override fun invoke(e: RemoteControlError?): Boolean {
        // A null error or a null code makes the left side null, which never equals the enum
        // constant, so both cases yield false.
        return (e?.code?.toErrorCode() == ErrorCode.FITTING_STATE_INSUFFICIENT_CONNECTION_SPEED)
    }
}
