/*
 * Writes a batch of SAM requests to a legacy device and hands the outcome to a suspended caller by
 * resuming its continuation, so the caller never sees an exception from this path. Each request is
 * logged before the write and again on success, tagged with the device serial number.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.writeSamRequests(
    samWriteRequests: List<SamWriteRequest>,
    mc: NativeMonitoringDeviceWithLegacyMc,
    continuation: CancellableContinuation<Result<Unit>>,
) {
    PrivacyLoggerImpl.debug(
        TAG,
        Public("write"),
        *samWriteRequests.map { Public(it.toString()) }.toTypedArray(),
        Public("from"),
        SerialNumber(mc.device.serialNumber()),
    )
    // The write reports failure by returning a non-null error, not by throwing.
    val error = mc.device.write(samWriteRequests.toObjectMessages())
    if (error != null) {
        PrivacyLoggerImpl.error(TAG, Public("write error ${error.name}"))
        // The error is mapped to a monitoring error and delivered as Result.failure; the empty
        // cancellation callback does no cleanup.
        continuation.resume(
            Result.failure(error.toMonitoringError()),
        ) { _, _, _ -> }
    } else {
        PrivacyLoggerImpl.debug(
            TAG,
            Public("write"),
            *samWriteRequests.map { Public(it.toString()) }.toTypedArray(),
            Public("success"),
        )
        continuation.resume(Result.success(Unit)) { _, _, _ -> }
    }
}
