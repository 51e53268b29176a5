/*
 * Batch counterpart of the single-request read: every SAM request goes to the device in one
 * asynchronous readAsync call. Its callback resumes the caller's continuation with a list of
 * DeviceObjects or a monitoring error. There is no Bluetooth Classic filtering here, and the whole
 * response is converted at once through mc.getResultOrError.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the objects described by [samReadRequests] from the device of [mc] and resumes
 * [continuation] with the resulting [DeviceObject]s or with a monitoring error.
 */

@Suppress("DEPRECATION")
internal suspend fun CoroutineScope.readSamRequestsAsync(
    samReadRequests: List<SamReadRequest>,
    mc: NativeMonitoringDeviceWithLegacyMc,
    objectAccessPriority: ObjectAccessPriority,
    continuation: CancellableContinuation<Result<List<DeviceObject>>>,
) {
    // Each request's text is spread as its own Public argument between the read and from markers.
    PrivacyLoggerImpl.debug(
        TAG,
        Public("read"),
        *samReadRequests.map { Public(it.toString()) }.toTypedArray(),
        Public("from"),
        SerialNumber(mc.device.serialNumber())
    )
    // All requests share one priority and one callback, so the batch succeeds or fails as a whole.
    mc.device.readAsync(
        samReadRequests.toObjectRequestList(),
        objectAccessPriority.toMcObjectAccessPriority(),
    ) { result ->
        result.communicationFailureReason?.let {
            PrivacyLoggerImpl.error(TAG, Public("readAsync error ${it.name}"))
            continuation.resume(Result.failure(it.toMonitoringError()), ReadListFailureResumeHandler)
            // Returning stops the conversion below from resuming the continuation again.
            return@readAsync
        }
        // The full response becomes a list in one toDeviceObjects step, and getResultOrError's
        // Result is passed on as is.
        continuation.resume(
            mc.getResultOrError { result.response.toDeviceObjects() },
            ReadListSuccessResumeHandler
        )
    }
}
