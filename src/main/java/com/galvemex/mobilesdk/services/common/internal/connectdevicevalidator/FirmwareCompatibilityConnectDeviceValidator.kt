/*
 * Checks, before connecting, whether a set of paired devices run firmware that is compatible
 * across the set. It reports the outcome as a Result rather than throwing. validate logs the
 * devices, calls areDevicesCompatible, and maps its boolean, or any exception, to Success or an
 * SMError. Compatibility looks up each device's definition from InfoDataProvider by product id and
 * firmware version, then requires every device to share one binaural version. Bimodal systems skip
 * that lookup.
 */
package com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator

import com.galvemex.mobilesdk.common.ConnectionFailureReason
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.infodata.InfoDataProvider
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.internal.extensions.toFlattenedTypedArray

internal class FirmwareCompatibilityConnectDeviceValidator(
    private val devices: Set<PairedDevice>,
    private val infoDataProvider: InfoDataProvider,
) : ConnectDeviceValidator {

    override fun validate(): Result<Unit, SMError> {
        PrivacyLoggerImpl.verbose(
            TAG,
            Public("Validating firmware compatibility of devices:"),
            *devices.map { SerialNumber(it.serialNumber) }.toTypedArray(),
        )

        // Any exception from the lookup or from first() is turned into an InvalidArgument failure
        // carrying its message or a default description.
        return try {
            if (!areDevicesCompatible(devices)) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Firmware validation failure, reason: firmware of the devices not compatible."),
                )
                // An empty set reaches this branch with zero distinct versions, and first() then
                // throws, so the catch returns InvalidArgument instead.
                Result.Failure(
                    SMError.ConnectionFailure(
                        devices.first(),
                        ConnectionFailureReason.IncompatibleFirmwareVersions(),
                    ),
                )
            } else {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Devices firmwares are compatible."),
                )
                Result.Success(Unit)
            }
        } catch (e: Exception) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("Validating firmware compatibility exception:"),
                Private(e.message.toString()),
            )
            Result.Failure(
                SMError.InvalidArgument(
                    reason = InvalidArgumentReason.InvalidArgument(
                        description = e.message ?: "One or more devices not supported or internal db error occurred.",
                    ),
                ),
            )
        }
    }

    private fun areDevicesCompatible(devices: Set<PairedDevice>): Boolean {
        PrivacyLoggerImpl.verbose(
            TAG,
            Public("Validating firmware compatibility for:"),
            *devices.map { SerialNumber(it.serialNumber) }.toTypedArray(),
        )

        // Bimodal systems are treated as compatible.
        if (devices.any { it.hearingSystemType == HearingSystemType.BIMODAL }) {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("Validating firmware compatibility for:"),
                *devices.associateWith { "HearingSystemType: ${it.hearingSystemType} " }.toFlattenedTypedArray(),
            )
            return true
        }

        val compatibilityDefinitions = devices.map {
            val productId = it.productId
            // This prefers the MC descriptor's base product id and falls back to the native
            // descriptor's id as a string. If both are absent, the firmware version stays null.
            val baseProductId = it.mcDevice?.descriptor?.baseProductId
                ?: it.nativeDevice?.deviceDescriptor?.value?.baseProductId?.toString()
            // A string that ProductId rejects becomes null here, so the lookup gets a null
            // firmware version instead of failing.
            val firmwareVersion = baseProductId?.toProductId()?.firmwareVersion?.toString()
            // A definition may be null, and that null is kept in the list.
            infoDataProvider.getCompatibilityDefinition(productId, firmwareVersion)
        }

        PrivacyLoggerImpl.verbose(
            TAG,
            Public("compatibilityDefinitions:"),
            Private(compatibilityDefinitions.toString()),
        )

        // Null definitions and null versions both count as one value. So versions 3 and 3 give
        // true, 3 and 4 give false, two nulls give true, and null with 3 gives false.
        return (
            compatibilityDefinitions
                .map { it?.binauralHiCompatibilityVersion }
                .distinct()
                .size == 1
            ).also {
                PrivacyLoggerImpl.verbose(
                    TAG,
                    Public("areFirmwareCompatible: $it"),
                )
            }
    }

    /**
     * Any exception from the ProductId constructor is swallowed and yields null.
     */
    private fun String.toProductId() = try {
        ProductId(this)
    } catch (e: Exception) {
        /* ignore */
        null
    }
}
