/*
 * Defines the errors raised when a firmware update fails. Each variant carries a message and the
 * serial numbers of the devices involved. Variants about one device wrap its serial number in a
 * one-element list. Variants about API usage or battery thresholds pass an empty list. The
 * hierarchy extends Error rather than Exception, so a catch on Exception will not catch these.
 */
package com.galvemex.firmwareupdate.errors

import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.connection.ConnectionFailureReason
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

sealed class FirmwareUpdateError(message: String,
                                 /**
                                  * List of serial numbers of the devices involved in the error.
                                  */
                                 internal val serialNumberList: Collection<String>,
                                 cause: Throwable? = null): Error(message, cause) {

    /**
     * User defined custom description
     */
    class Generic(internal val description: String, serialNumbers: Collection<String>, cause: Throwable? = null): FirmwareUpdateError(description, serialNumbers, cause) {
        /**
         * Convenience form for one device; the serial number becomes a single-element list.
         */
        constructor(description: String, serialNumber: String, cause: Throwable? = null): this(description, listOf(serialNumber), cause)
    }

    class NoFirmwareLocally(internal val noAvailableFirmware: String = "", internal val serialNumber: String): FirmwareUpdateError(noAvailableFirmware, listOf(serialNumber))

    /**
     * listOfNotNull turns a missing serial number into an empty list instead of a list holding
     * null.
     */
    class InvalidAuthToken(serialNumber: String? = null): FirmwareUpdateError("Invalid auth token", listOfNotNull(serialNumber))
    /**
     * The message falls back to "Network Error" when the wrapped error is null or has no message.
     */
    class Network(internal val error: Error?, serialNumbers: Collection<String> = emptyList()): FirmwareUpdateError(error?.message ?: "Network Error", serialNumbers)
    class ConnectionFailure(connectionFailure: ConnectionFailureReason, serialNumber: String): FirmwareUpdateError(message = "Failed to connect to HI, reason: $connectionFailure", listOf(serialNumber))
    class DeviceBricked(internal val description: String, internal val serialNumber: String): FirmwareUpdateError(description, listOf(serialNumber))

    class OperationIsInProgress: FirmwareUpdateError("API call declined: another call is in progress.", emptyList())

    /**
     * Serial numbers come from the map keys: a Condition.Device contributes its serialNumber, and
     * any other key becomes the literal "MOBILE_DEVICE". For example, keys Device("A1") and a
     * non-device condition give ["A1", "MOBILE_DEVICE"].
     */
    class DeviceConditionsUnsuitable(internal val info : Map<Condition, Map<BatteryCondition, ConditionState>>): FirmwareUpdateError(message = "Device condition unsuitable for update", serialNumberList = info.map { (k, _) -> when (k) {
        is Condition.Device -> k.serialNumber
        else -> "MOBILE_DEVICE"
    } })

    class MinHiBatteryPercentageBelowThreshold(internal val threshold: Float): FirmwareUpdateError(message = "minHiBatteryPercentage is below threshold, please use a value greater than or equal to threshold: ${threshold}", serialNumberList = emptyList())
    class MinMobileBatteryPercentageBelowThreshold(internal val threshold: Float): FirmwareUpdateError(message = "minMobileBatteryPercentage is below threshold, please use a value greater than or equal to threshold: ${threshold}", serialNumberList = emptyList())
    /**
     * Replaces Throwable's read-only message with a mutable property initialised from the
     * constructor argument, so the text can be changed after the error is created.
     */
    override var message: String = message
}
