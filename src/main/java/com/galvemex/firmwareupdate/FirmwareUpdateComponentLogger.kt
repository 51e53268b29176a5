/*
 * Turns firmware-update events into log entries sent through a PrivacyLogger, each tagged with the
 * same prefix. Sets of devices become arrays of SerialNumber wrappers that are spread as extra
 * arguments, while fixed text is wrapped in Public. Results are unpacked entry by entry:
 * kotlin.Result through exceptionOrNull, onSuccess and onFailure, and ResponseResult through
 * getOrNull or a cast to Failure to reach its error's stack trace. The class holds no state
 * besides the logger and the tag, so its methods may be called in any order.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.id
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

internal class FirmwareUpdateComponentLogger(
    private val logService: PrivacyLogger,
) {

    private val tag = "FirmwareUpdateComponent:"

    fun logInitialized() {
        logService.info(tag, Public("FirmwareUpdate component initialized"))
    }

    fun logStartValidatingDevices(devices: Set<FirmwareUpdateDevice>) {
        logService.info(tag, Public("Validating devices"), *devices.joinToSerialNumbers())
    }

    /**
     * A null exception means the devices passed and is logged at debug level; any exception is
     * logged at error level in its string form.
     */
    fun logFinishedValidatingDevices(result: kotlin.Result<Unit>) {
        result.exceptionOrNull().let {
            if (it == null) {
                logService.debug(tag, Public("Devices are valid"))
            } else {
                logService.error(tag, Public("Error validating devices: $it"))
            }
        }
    }

    fun logCheckingRequirements(devices: Set<FirmwareUpdateDevice>) {
        logService.debug(tag, Public("Checking requirements for "), *devices.joinToSerialNumbers())
    }

    fun logCheckRequirementsResult(resultMap: Map<out Condition, ResponseResult<Map<BatteryCondition, ConditionState>, FirmwareUpdateError>>) {

        // Any outcome other than PASSED counts as a failed phone battery check. That includes no
        // Mobile entry, a getOrNull that yields null, and no MobileBatteryLevel key.
        val phoneBatteryStatus = resultMap[Condition.Mobile]?.getOrNull()
            ?.get(BatteryCondition.MobileBatteryLevel)
            .let {
                when (it) {
                    ConditionState.PASSED -> "Condition PASSED Phone battery is enough"
                    else -> "Condition FAILED Phone battery is not enough"
                }
            }

        // Check for other requirements
        val statuses = resultMap.filterKeys { it != Condition.Mobile }
            .map {
                // Each entry other than the mobile one becomes one line per condition, as
                // "Condition <state> <condition>". When getOrNull yields null, the entry's error
                // stack trace is used instead.
                it.value.getOrNull()?.let { results ->
                    results.map { result ->
                        "Condition ${result.value} ${result.key}"
                    }.joinToString(separator = "\n")
                } ?: run {
                    "Error checking conditions ${it.value.toErrorStackTrace()}"
                }
            }

        // The phone battery line always comes first, followed by the other condition lines, all in
        // a single debug message.
        logService.debug(tag, Public("Check requirements result:\n$phoneBatteryStatus\n${statuses.joinToString(separator = "\n")}"))

    }

    fun logCheckingTrialDevices(devices: Set<FirmwareUpdateDevice>) {
        logService.debug(
            tag,
            Public("Checking if any of devices is a trial device: "),
            *devices.joinToSerialNumbers()
        )
    }

    fun logCheckTrialDevicesResult(result: kotlin.Result<Map<String, Boolean>>) {
        result
            .onSuccess {
                // Each serial number gets its own debug entry, so a map of three devices gives
                // three log calls and an empty map logs nothing.
                it.forEach { (serialNumber, isTrial) ->
                    logService.debug(
                        tag,
                        SerialNumber(serialNumber),
                        Public(if (isTrial) "Is a trial device" else "Is not a trial device")
                    )
                }
            }
            .onFailure {
                logService.debug(tag, Public(it.stackTraceToString()))
            }
    }


    fun logCheckingUpdateAvailability(devices: Set<FirmwareUpdateDevice>) {
        logService.debug(
            tag,
            Public("Checking for updates for "),
            *devices.joinToSerialNumbers()
        )
    }

    fun logCheckUpdateAvailabilityResult(result: Map<String, ResponseResult<UpdateMetadata?, FirmwareUpdateError>>) {
        // A Success with a null result means the device is up to date, and a Success with metadata
        // reports its version. Any other value falls through to the Failure stack trace.
        result.forEach { (key, value) ->
            logService.debug(
                tag,
                SerialNumber(key),
                Public(
                    "Check update availability result:\n${
                        (value as? ResponseResult.Success<UpdateMetadata?, FirmwareUpdateError>)?.let {
                            when (val fwUpdate = it.result) {
                                null -> "Device is up to date"
                                else -> "New version available ${fwUpdate.version}"
                            }
                        } ?: value.toErrorStackTrace()
                    }"
                )
            )
        }
    }

    fun logErrorUpdating(throwable: Throwable) {
        logService.error(tag, Public("Error updating firmware: ${throwable.stackTraceToString()}"))
    }

    fun logUpdating(devices: Set<FirmwareUpdateDevice>) {
        logService.info(tag, Public("Starting update for "), *devices.joinToSerialNumbers())
    }

    /**
     * The receiver must be a Failure, because the unchecked cast assumes it. Callers reach this
     * only after getOrNull or a Success cast has not matched.
     */
    private fun ResponseResult<*, FirmwareUpdateError>.toErrorStackTrace() =
        (this as ResponseResult.Failure<*, FirmwareUpdateError>).error.stackTraceToString()

    /**
     * Each device id is wrapped in SerialNumber rather than Public, and the array form lets
     * callers spread it into the logger's vararg.
     */
    private fun Collection<FirmwareUpdateDevice>.joinToSerialNumbers() =
        map { SerialNumber(it.id) }.toTypedArray()

}
