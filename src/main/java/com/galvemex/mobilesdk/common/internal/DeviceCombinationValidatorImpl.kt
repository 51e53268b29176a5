/*
 * Checks whether a set of paired devices may be used by a service instance. It first checks the
 * set itself: its size, that every device is among the stored paired devices, and for two devices
 * that they share a binaural group. It then checks whether existing service instances already use
 * these devices. Every failure is logged through PrivacyLoggerImpl and thrown as an SMException
 * wrapping SMError.InvalidArgument, so validate returns normally only when all checks pass.
 */
package com.galvemex.mobilesdk.common.internal

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import java.lang.ref.WeakReference

internal class DeviceCombinationValidatorImpl : DeviceCombinationValidator {
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize DeviceCombinationValidator."))
    }

    /**
     * Validates that the given paired devices can be used by the described service.
     */
    override fun <T : Disposable> validate(
        devices: Set<PairedDevice>,
        storedDevices: Set<PairedDevice>,
        serviceDescription: String,
        services: Map<Set<PairedDevice>, WeakReference<T>>,
        blockEmptyDevicesList: Boolean,
    ) {
        // The set checks run first, so a malformed set reports its set-specific reason even if its
        // devices are also in use elsewhere.
        validateDeviceSet(devices, storedDevices, serviceDescription, blockEmptyDevicesList)
        validateServicesUsingDevices(services, devices, serviceDescription)
    }

    private fun validateDeviceSet(
        devices: Set<PairedDevice>,
        storedDevices: Set<PairedDevice>,
        serviceDescription: String,
        blockEmptyDevicesList: Boolean,
    ) {
        PrivacyLoggerImpl.verbose(
            TAG,
            Public("Validating devices:"), *devices.map { SerialNumber(it.serialNumber) }.toTypedArray(),
            Public(", for $serviceDescription. PairedDevices:"),
            *storedDevices.map { SerialNumber(it.serialNumber) }.toTypedArray(),
        )
        // Zero devices is allowed unless blockEmptyDevicesList is set, one or two devices must be
        // paired, two must also share a group, and three or more are always rejected.
        when (devices.size) {
            0 -> {
                // When the flag is false, an empty set passes this step and still goes on to the
                // in-use check.
                if (blockEmptyDevicesList) {
                    logAndThrowInvalidDeviceSetReason(
                        InvalidDeviceSetReason.NoDevice(
                            getErrorMessage(ErrorDescription.NO_DEVICE.description, serviceDescription),
                        ),
                    )
                }
            }
            1 -> {
                checkAndThrowIfContainsUnpairedDevices(devices, storedDevices, serviceDescription)
            }
            2 -> {
                // The pairing check runs before the group check, so an unpaired device is reported
                // as DeviceNotPaired even when the groups also differ.
                checkAndThrowIfContainsUnpairedDevices(devices, storedDevices, serviceDescription)
                if (!areInTheSameGroup(devices)) {
                    // The group ids are appended with joinToString's default ", " separator, so
                    // ids 3 and 7 end the reason with "3, 7" and a missing id shows as "null".
                    logAndThrowInvalidDeviceSetReason(
                        InvalidDeviceSetReason.DifferentBinauralGroupId(
                            getErrorMessage(
                                "${ErrorDescription.DEVICES_NOT_ON_SAME_GROUP.description}${
                                    devices.joinToString(
                                        transform = { it.binauralGroupId.toString() },
                                    )
                                }",
                                serviceDescription,
                            ),
                        ),
                    )
                }
            }
            else -> {
                // For example, three devices produce the reason "too many devices (3)".
                logAndThrowInvalidDeviceSetReason(
                    InvalidDeviceSetReason.TooManyDevices(
                        getErrorMessage(
                            "too many devices (${devices.size})",
                            serviceDescription,
                        ),
                    ),
                )
            }
        }
    }

    private fun <T : Disposable> validateServicesUsingDevices(
        services: Map<Set<PairedDevice>, WeakReference<T>>,
        devices: Set<PairedDevice>,
        serviceDescription: String,
    ) {
        // Check that the devices aren't in use by another instance of the service
        if (services.isUsingSubsetOfDevices(devices)) {
            logAndThrowInvalidArgumentReason(
                InvalidArgumentReason.DeviceInUse(
                    getErrorMessage(
                        ErrorDescription.DEVICE_IN_USE.description,
                        serviceDescription,
                    ),
                ),
            )
        }

        // This is reached only when no earlier check has thrown.
        PrivacyLoggerImpl.verbose(
            TAG,
            Public("Device combination valid for $serviceDescription, number of devices passed: ${devices.size}"),
        )
    }

    /**
     * Wraps the set-specific reason in InvalidDeviceSet, so these failures reach callers as the
     * same InvalidArgument error type.
     */
    private fun logAndThrowInvalidDeviceSetReason(reason: InvalidDeviceSetReason) {
        logAndThrowInvalidArgumentReason(InvalidArgumentReason.InvalidDeviceSet(reason))
    }

    /**
     * Logs the reason's description and then always throws, so no code after a call to this runs.
     */
    private fun logAndThrowInvalidArgumentReason(reason: InvalidArgumentReason) {
        PrivacyLoggerImpl.error(TAG, Public(reason.description))
        throw SMException(
            SMError.InvalidArgument(reason),
        )
    }

    private fun checkAndThrowIfContainsUnpairedDevices(
        devices: Set<PairedDevice>,
        storedDevices: Set<PairedDevice>,
        serviceDescription: String,
    ) {
        // Membership uses PairedDevice equality against the stored set.
        val unpairedDevices = devices.filter { it !in storedDevices }.toSet()
        if (unpairedDevices.isNotEmpty()) {
            val msg =
                "Device combination invalid for the $serviceDescription, ${ErrorDescription.UNPAIRED_DEVICES.description}:"
            val serialNumbers = unpairedDevices.map { SerialNumber(it.serialNumber) }.toTypedArray()
            PrivacyLoggerImpl.error(
                TAG,
                Public(msg), *serialNumbers,
            )
            // The log receives SerialNumber arguments, while the exception message is built from
            // each SerialNumber's redacted property.
            throw SMException(
                SMError.InvalidArgument(
                    InvalidArgumentReason.DeviceNotPaired(
                        "$msg ${serialNumbers.joinToString(transform = { it.redacted })}",
                    ),
                ),
            )
        }
    }

    /**
     * Every device needs a non-null group id equal to the first device's, so ids 5 and 5 pass,
     * while 5 and null, or null and null, fail.
     */
    private fun areInTheSameGroup(devices: Set<PairedDevice>) =
        devices.all { it.binauralGroupId != null && it.binauralGroupId == devices.first().binauralGroupId }

    /**
     * For example, ("no devices selected", "X") gives "Device combination invalid for the X,
     * reason: no devices selected".
     */
    private fun getErrorMessage(reason: String, serviceDescription: String) =
        "Device combination invalid for the $serviceDescription, reason: $reason"

    /**
     * UNPAIRED_DEVICES builds its own message instead of going through getErrorMessage.
     */
    private enum class ErrorDescription(val description: String) {
        DEVICE_IN_USE("device in use by another instance of the service"),
        DEVICES_NOT_ON_SAME_GROUP("devices do not belong to the same group"),
        NO_DEVICE("no devices selected"),
        UNPAIRED_DEVICES("unpaired devices"),
    }
}
