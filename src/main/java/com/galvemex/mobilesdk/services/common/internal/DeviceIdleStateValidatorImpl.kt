/*
 * Guards operations on devices that a firmware update service may still be working on. It reads
 * the service's current per-device update states and throws an invalid-argument SMException at the
 * first state that is not IDLE. A null reference, or one whose service has already been collected,
 * passes without any check.
 */
package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateState
import java.lang.ref.WeakReference

/**
 * @suppress
 */
internal class DeviceIdleStateValidatorImpl : DeviceIdleStateValidator {

    override fun validateFirmwareUpdateIsIdleOrThrow(service: WeakReference<FirmwareUpdateService>?) {

        PrivacyLoggerImpl.verbose(TAG, Public("start validateFirmwareUpdateIsIdleOrThrow()"))

        val fwService = service?.get()
        if (fwService != null) {
            // Only the current snapshot of the state map is read, so state changes made after this
            // point are not seen. An empty map passes.
            val fwUpdateStates = fwService.updateState.value
            fwUpdateStates.values.forEach { state ->

                if (state != FirmwareUpdateState.IDLE) {
                    val errorMessage = "Devices in use by Firmware service and not in IDLE state."
                    PrivacyLoggerImpl.error(TAG, Public(errorMessage))

                    throw SMException(SMError.InvalidArgument(InvalidArgumentReason.DeviceNotInFirmwareUpdateStateIdle(errorMessage)))
                }
            }
        }
    }
}
