/*
 * Issues one asynchronous device read for a single SAM request and hands its callback result to a
 * suspended caller's CancellableContinuation. The request is logged, turned into an object request
 * list and sent with the mapped priority. On a communication failure the callback resumes with a
 * monitoring error. Otherwise it builds a DeviceObject through mc.getResultOrError, first
 * filtering invalid entries when the request is the Bluetooth Classic paired-device table array.
 * The caller supplies the continuation, and each callback resumes it at most once.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the object described by [samReadRequest] from the device of [mc] and resumes
 * [continuation] with the resulting [DeviceObject] or with a monitoring error.
 */

internal suspend fun CoroutineScope.readSamRequestAsync(
    @Suppress("DEPRECATION")
    mc: NativeMonitoringDeviceWithLegacyMc,
    samReadRequest: SamReadRequest,
    objectAccessPriority: ObjectAccessPriority,
    continuation: CancellableContinuation<Result<DeviceObject>>,
) {
    // The request text and the device serial number are logged before the call, with only the
    // serial number wrapped as SerialNumber instead of Public.
    PrivacyLoggerImpl.debug(
        TAG,
        Public("read"),
        Public(samReadRequest.toString()),
        Public("from"),
        SerialNumber(mc.device.serialNumber()),
    )
    // Even a single request is sent as an object request list, and the trailing lambda handles the
    // device's answer.
    mc.device.readAsync(
        samReadRequest.toObjectRequestList(),
        objectAccessPriority.toMcObjectAccessPriority(),
    ) { result ->
        result.communicationFailureReason?.let {
            PrivacyLoggerImpl.error(TAG, Public("readAsync error ${it.name}"))
            continuation.resume(Result.failure(it.toMonitoringError()), ReadFailureResumeHandler)
            // Returning here keeps the success path below from resuming the continuation a second
            // time, which a CancellableContinuation does not allow.
            return@readAsync
        }

        // mc.getResultOrError turns the block's outcome into the Result that resumes the
        // continuation.
        val deviceResult = mc.getResultOrError {
            // Filter BtClassic table entries with invalid values
            val response = (if (samReadRequest is ArraySamReadRequest && samReadRequest.id == DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE) {
                // Only an ArraySamReadRequest whose id is BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE has
                // its raw response logged and then filtered, and every other request passes its
                // response through unchanged.
                result.response.also {
                    PrivacyLoggerImpl.verbose(TAG, Public("readAsync result.response $it"))
                }
                // The filtered response, not the raw one, becomes the branch value that is logged
                // and converted below.
                @Suppress("DEPRECATION")
                mc.filterInvalidValues(result.response)
                    .also {
                        PrivacyLoggerImpl.verbose(TAG, Public("readAsync result.response.filterInvalidValues() $it"))
                    }
            } else {
                result.response
            }).also {
                PrivacyLoggerImpl.verbose(TAG, Public("readAsync response $it"))
            }
            // The converted DeviceObject is the block's value that getResultOrError wraps.
            response.toDeviceObject().also {
                PrivacyLoggerImpl.verbose(TAG, Public("readAsync deviceObject $it"))
            }
        }
        PrivacyLoggerImpl.verbose(TAG, Public("readAsync deviceResult $deviceResult"))
        // Whatever deviceResult holds, even an error from getResultOrError, is delivered with
        // ReadSuccessResumeHandler.
        continuation.resume(deviceResult, ReadSuccessResumeHandler)
    }
}
