/*
 * Writes a SAM request to the device synchronously and reports the outcome through the given
 * continuation. A non-null error from device.write becomes a failed Result holding the mapped
 * monitoring error. Otherwise the continuation receives a successful Unit.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.writeSam(
    samWriteRequest: SamWriteRequest,
    mc: NativeMonitoringDeviceWithLegacyMc,
    continuation: CancellableContinuation<Result<Unit>>,
) {
    PrivacyLoggerImpl.debug(TAG, Public("write"), Public("$samWriteRequest"), Public("from"), SerialNumber(mc.device.serialNumber()))
    // A null return is treated as success, and any non-null value as a failure.
    val error = mc.device.write(samWriteRequest.toObjectMessages())
    if (error != null) {
        PrivacyLoggerImpl.error(TAG, Public("write error ${error.name}"))
        // The empty onCancellation lambda means that if the waiting coroutine is already
        // cancelled, the result is simply dropped.
        continuation.resume(Result.failure(error.toMonitoringError())) { _, _, _ ->
        }
    } else {
        PrivacyLoggerImpl.debug(TAG, Public("write"), Public("$samWriteRequest"), Public("success"))
        continuation.resume(Result.success(Unit)) { _, _, _ ->
        }
    }
}
