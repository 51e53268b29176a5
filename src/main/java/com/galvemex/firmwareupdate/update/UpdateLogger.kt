/*
 * Formats progress and failure messages about a firmware update on one device and sends them to a
 * PrivacyLogger under a single tag. Every public method makes exactly one logger call, at debug,
 * info or error level. Each entry carries the device id wrapped in SerialNumber, and the composed
 * text is wrapped in Public. The class holds no state besides the logger. It only reads the
 * device's descriptor fields and the arguments it is given, so the caller decides which message
 * fits each point of the update.
 */
package com.galvemex.firmwareupdate.update

import com.galvemex.firmwareupdate.extensions.id
import com.galvemex.firmwareupdate.extensions.isOperational
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.firmwareupdate.model.UpdateStage
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class UpdateLogger(
    private val logger: PrivacyLogger

) {

    /**
     * The code treats numericProgress as a fraction and turns it into a whole percentage, so 0.456
     * is logged as "(45%) New stage" followed by the stage name.
     */
    fun logNewStage(device: FirmwareUpdateDevice, stage: UpdateStage) {
        logger.debug(
            TAG,
            SerialNumber(device.id),
            Public("(${stage.numericProgress.toProgressString()}%) New stage " + stage.name)
        )
    }

    fun logUpdateProcessStart(device: FirmwareUpdateDevice) {
        // A state whose isCompletedState is true is reported as "Starting". Any other state is
        // reported as "Resuming". Either way, the message ends with the state itself.
        val updateDescription = when {
            device.descriptor.updateState.isCompletedState -> "Starting"
            else -> "Resuming"
        }
        logger.info(
            TAG,
            SerialNumber(device.id),
            Public("$updateDescription update from state ${device.descriptor.updateState}")
        )
    }

    fun logUpdateProcessFinished(device: FirmwareUpdateDevice, duration: Duration) {
        // inWholeSeconds drops the fractional part before a Duration is rebuilt, so 83.7 seconds
        // prints as "1m 23s" with no sub-second part.
        logger.info(
            TAG,
            SerialNumber(device.id),
            Public("Finished update in ${duration.inWholeSeconds.toDuration(DurationUnit.SECONDS)}")
        )
    }

    fun logRetrievingBootLevel(device: FirmwareUpdateDevice) {
        logger.debug(TAG, SerialNumber(device.id), Public("Retrieving HI BootLevel"))
    }

    fun logConnectionInSameBootLevelAsHi(device: FirmwareUpdateDevice, bootLevel: ConnectionBootLevel) {
        // Only ConnectivityLevel gets its own label; every other ConnectionBootLevel is reported
        // as "Fully Booted".
        val bootLevelText = when (bootLevel) {
            is ConnectivityLevel -> "Connectivity"
            else -> "Fully Booted"
        }
        logger.debug(TAG, SerialNumber(device.id), Public("Connecting in $bootLevelText level"))
    }

    fun logFirmwareCanBeApplied(device: FirmwareUpdateDevice, newVersion: String) {
        // The wording depends only on isOperational. The version comparison described in the text
        // is not checked here, so it must already have been made by the caller.
        if (device.isOperational) {
            logger.debug(
                TAG,
                SerialNumber(device.id),
                Public(
                    "New firmware can be applied (Device is not in interrupted state and current version (${device.descriptor.version}) is " +
                            "lower than new version ($newVersion)"
                )
            )
        } else {
            logger.debug(
                TAG, SerialNumber(device.id),
                Public(
                    "New firmware can be applied (Device is in interrupted state and current version (${device.descriptor.version}) is the same as " +
                            "the new version ($newVersion)"
                )
            )
        }
    }

    fun logFirmwareCannotBeApplied(device: FirmwareUpdateDevice, newVersion: String) {
        // The isOperational split is the same as in logFirmwareCanBeApplied, but this method logs
        // at error level and describes the opposite result of the caller's check.
        if (device.isOperational) {
            logger.error(
                TAG, SerialNumber(device.id),
                Public(
                    "New firmware can NOT be applied (Device is not in interrupted state but current version (${device.descriptor.version}) is " +
                            "equal or bigger than new version ($newVersion)"
                )
            )
        } else {
            logger.error(
                TAG, SerialNumber(device.id),
                Public(
                    "New firmware can NOT be applied (Device is in interrupted state but current version (${device.descriptor.version}) is not " +
                            "the same as the new version ($newVersion)"
                )
            )
        }
    }

    /**
     * The step start, finish and skip messages differ only in their suffix; requiredState is
     * rendered through its string form.
     */
    fun logStepStarted(device: FirmwareUpdateDevice, requiredState: DeviceUpdateState) {
        logger.debug(TAG, SerialNumber(device.id), Public("$requiredState started"))
    }

    fun logStepFinished(device: FirmwareUpdateDevice, requiredState: DeviceUpdateState) {
        logger.debug(TAG, SerialNumber(device.id), Public("$requiredState finished"))
    }

    fun logStepSkipped(device: FirmwareUpdateDevice, requiredState: DeviceUpdateState) {
        logger.debug(TAG, SerialNumber(device.id), Public("$requiredState skipped"))
    }

    /**
     * stackTraceToString places the whole trace, including any causes, inside this single error
     * entry.
     */
    fun logSetIdentificationFailed(device: FirmwareUpdateDevice, failure: Throwable) {
        logger.error(
            TAG,
            SerialNumber(device.id),
            Public("Writing the descriptor to the device with error: ${failure.stackTraceToString()}")
        )
    }

    fun logWritingMemoryFailed(device: FirmwareUpdateDevice, error: Throwable) {
        logger.error(
            TAG,
            SerialNumber(device.id),
            Public("Writing to memory failed with error: " + error.stackTraceToString())
        )
    }

    /**
     * This is logged at debug level even though it reports a transaction error; the reboot reason
     * appears only in the message text.
     */
    fun logErrorInTransaction(device: FirmwareUpdateDevice) {
        logger.debug(
            TAG,
            SerialNumber(device.id),
            Public("Rebooting HI to rollback SAM transaction. This is done to avoid HI to reboot itself when server lock times out")
        )
    }

    /**
     * The value is truncated, not rounded: 0.999 becomes 99.9 and then 99, so "100" appears only
     * once progress reaches 1.0.
     */
    private fun Float.toProgressString() = (this * 100).toInt().toString()

    companion object {
        private const val TAG = "UpdateLogger"
    }
}
