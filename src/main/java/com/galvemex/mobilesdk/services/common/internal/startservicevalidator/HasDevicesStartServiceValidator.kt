/*
 * Rejects a service start when the set of paired devices given at construction is empty. The set
 * is fixed for the validator's lifetime, so every call to validate gives the same result. Each
 * call first logs all serial numbers, then returns an invalid-argument failure with the no-device
 * reason, or success if at least one device is present.
 */
package com.galvemex.mobilesdk.services.common.internal.startservicevalidator

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result

internal class HasDevicesStartServiceValidator(private val devices: Set<PairedDevice>) :
    StartServiceValidator {
    override fun validate(): Result<Unit, SMError> {
        PrivacyLoggerImpl.verbose(
            getTAG(this),
            Public("Validating number of devices:"),
            *devices.map { SerialNumber(it.serialNumber) }.toTypedArray()
        )
        return if (devices.isEmpty()) {
            val internalException =
                Result.Failure<Unit, SMError>(
                    SMError.InvalidArgument(
                        InvalidArgumentReason.InvalidDeviceSet(
                            InvalidDeviceSetReason.NoDevice(
                                "Unable to start service, reason: no devices passed to the service."
                            )
                        )
                    )
                )
            PrivacyLoggerImpl.error(
                getTAG(this),
                Public("Unable to start service, reason: no devices passed to the service.")
            )
            internalException
        } else {
            Result.Success(Unit)
        }
    }
}
