/*
 * Maps each native t-mic signal status onto the SDK enum constant of the same name, so results
 * from the native feature can be returned through the public interface.
 */
package com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.internal

import com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.TMicSignalStatus
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatus as NativeTMicSignalStatus

internal fun NativeTMicSignalStatus.toTMicSignalStatus(): TMicSignalStatus = when (this) {
	NativeTMicSignalStatus.UNKNOWN -> TMicSignalStatus.UNKNOWN
	NativeTMicSignalStatus.UNAVAILABLE -> TMicSignalStatus.UNAVAILABLE
	NativeTMicSignalStatus.AVAILABLE -> TMicSignalStatus.AVAILABLE
}
