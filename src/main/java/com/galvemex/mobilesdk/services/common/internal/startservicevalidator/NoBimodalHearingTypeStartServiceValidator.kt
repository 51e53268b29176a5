/*
 * Refuses a service start while any paired device has the bimodal hearing system type. The devices
 * come from an observable, so the check uses whatever set is current when validate runs, not the
 * set present when the validator was built. The scan stops at the first bimodal device, which is
 * carried in the connection-failure error; an empty set passes.
 */
package com.galvemex.mobilesdk.services.common.internal.startservicevalidator

import com.galvemex.mobilesdk.common.ConnectionFailureReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result

internal class NoBimodalHearingTypeStartServiceValidator(private val devices: Observable<Set<PairedDevice>>) :
    StartServiceValidator {
    override fun validate(): Result<Unit, SMError> {
        PrivacyLoggerImpl.verbose(
            getTAG(this),
            Public("Validating bimodal HearingSystemType of devices:"),
            *devices.value.map { SerialNumber(it.serialNumber) }.toTypedArray()
        )
        for (deviceInfo in devices.value) {
            if (deviceInfo.hearingSystemType == HearingSystemType.BIMODAL) {
                PrivacyLoggerImpl.error(
                    getTAG(this),
                    Public("Unable to start service, reason: one or more devices have bimodal HearingSystemType.")
                )

                // Returning here ends the scan, so when two devices are bimodal, only the first
                // one met in the set's iteration order is named in the error.
                return Result.Failure(
                    SMError.ConnectionFailure(
                        deviceInfo,
                        ConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi()
                    )
                )
            }
        }
        PrivacyLoggerImpl.verbose(getTAG(this), Public("Devices have no bimodal HearingSystemType."))
        return Result.Success(Unit)
    }
}
