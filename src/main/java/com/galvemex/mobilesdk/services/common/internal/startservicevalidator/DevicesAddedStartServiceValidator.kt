/*
 * Blocks a service start when an earlier device-adding step has flagged an error. Each call to
 * validate reads the shared Boolean observable, returns an internal-error failure when it is true
 * and success when it is false, and logs the value and any failure along the way.
 */
package com.galvemex.mobilesdk.services.common.internal.startservicevalidator

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.Result

internal class DevicesAddedStartServiceValidator(private val hadErrorAddingDevice: Observable<Boolean>) :
    StartServiceValidator {
    override fun validate(): Result<Unit, SMError> {
        PrivacyLoggerImpl.info(
            getTAG(this),
            Public("Validating hadErrorAddingDevice: ${hadErrorAddingDevice.value}")
        )
        // The flag is read again here rather than reused from the log line, so a change between
        // the two reads decides the result.
        return if (hadErrorAddingDevice.value) {
            val internalException =
                Result.Failure<Unit, SMError>(SMError.InternalError("Unable to start service, reason: failed to add one or more devices."))
            PrivacyLoggerImpl.error(
                getTAG(this),
                Public("Unable to start service, reason: failed to add one or more devices.")
            )
            internalException
        } else {
            Result.Success(Unit)
        }
    }
}
