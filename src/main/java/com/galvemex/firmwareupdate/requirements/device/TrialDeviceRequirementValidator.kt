package com.galvemex.firmwareupdate.requirements.device

import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.model.HPReadCommandId

/**
 * Tells for each device, by serial number, whether it runs in trial mode: the flex mode byte of
 * its identification is TRIAL. A failed read fails the whole check.
 */
internal class TrialDeviceRequirementValidator {

    suspend fun checkRequirement(devices: Collection<FirmwareUpdateDevice>): Result<Map<String, Boolean>> = runCatching {
        devices.associate { device ->
            val identification = device.readHp(HPReadCommandId.IDENTIFICATION).getOrThrow()
            device.serialNumber to (identification.getOrNull(FLEX_MODE_POSITION) == FLEX_MODE_TRIAL)
        }
    }

    private companion object {
        const val FLEX_MODE_POSITION = 59
        val FLEX_MODE_TRIAL: UByte = 3u
    }
}
