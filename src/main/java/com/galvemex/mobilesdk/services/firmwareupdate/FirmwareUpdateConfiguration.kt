package com.galvemex.mobilesdk.services.firmwareupdate

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.network.NetworkType

/**
 * Configuration of firmware update.
 *
 * @property repositoryType The type of firmware repository to be used to determine a possible firmware
 *                          update.
 * @property minMobileBatteryPercentage Minimum charging level of mobile device battery to perform
 * firmware update.
 * @property minHiBatteryPercentageProposed Minimum charging level of hearing device's battery to
 * perform a firmware update.
 * If null, it will be set to MIN_MOBILE_BATTERY_PERCENTAGE_THRESHOLD in init.
 * Must be greater than or equal to MIN_HI_BATTERY_PERCENTAGE_THRESHOLD.
 * @property languageCode The language to be used to receive the firmware update info.
 * @property currentMobileBatteryPercentage Lambda to return current mobile battery percentage.
 * @property networkTypeProvider Lambda to return the current network type.
 *
 * @throws [SMException] with SMError.FirmwareUpdateFailure
 * in case of an invalid parameter.
 */
public data class FirmwareUpdateConfiguration(
    val repositoryType: FirmwareUpdateRepositoryType,
    val minMobileBatteryPercentage: Float,
    private val minHiBatteryPercentageProposed: Float? = null,
    val languageCode: String,
    val currentMobileBatteryPercentage: () -> Float,
    val networkTypeProvider: () -> NetworkType?,
) {

    /**
     * This is assigned exactly once in init and is never null, unlike the proposed value.
     */
    public val minHiBatteryPercentage: Float

    /**
     * Validation runs in the constructor, and copy() goes through it too, so no instance with
     * out-of-range minimums can exist. The mobile check runs first, so when both values are too
     * low only the mobile failure is reported.
     */
    init {
        // Check if proposed minimum mobile battery percentage is above threshold.
        // If not, the SMException is throw, containing SMError.FirmwareUpdateFailure with reason
        // MinMobileBatteryPercentageBelowThreshold.
        if (minMobileBatteryPercentage < MIN_MOBILE_BATTERY_PERCENTAGE_THRESHOLD) {
            // The bound is inclusive: 20f is accepted and 19.9f throws.
            throw SMException(
                error = SMError.FirmwareUpdateFailure(
                    FirmwareUpdateFailureReason.MinMobileBatteryPercentageBelowThreshold(
                        "minMobileBatteryPercentage is below threshold, " +
                                "please use a value greater than or equal to " +
                                "threshold: $MIN_MOBILE_BATTERY_PERCENTAGE_THRESHOLD"
                    )
                )
            )
        }

        // The default is the mobile threshold, not the hearing-instrument one. A null proposal
        // gives 20f, not 10f.
        minHiBatteryPercentage =
            if (minHiBatteryPercentageProposed == null) {
                MIN_MOBILE_BATTERY_PERCENTAGE_THRESHOLD
            } else {
                // The bound is inclusive: 10f is accepted and 9.9f throws. No upper bound is
                // checked.
                if (minHiBatteryPercentageProposed < MIN_HI_BATTERY_PERCENTAGE_THRESHOLD) {
                    throw SMException(
                        error = SMError.FirmwareUpdateFailure(
                            FirmwareUpdateFailureReason.MinHIBatteryPercentageBelowThreshold(
                                "minHIBatteryPercentage is below threshold, please use a value " +
                                        "greater than or equal to threshold: " +
                                        "$MIN_HI_BATTERY_PERCENTAGE_THRESHOLD"
                            )
                        )
                    )
                }

                minHiBatteryPercentageProposed
            }
    }

    /**
     * SDK internal values to validate user defined values against.
     */
    private companion object {
        /**
         * @suppress
         */
        @Deprecated("")
        public const val MIN_MOBILE_BATTERY_PERCENTAGE_THRESHOLD: Float = 20f

        /**
         * @suppress
         */
        @Deprecated("")
        public const val MIN_HI_BATTERY_PERCENTAGE_THRESHOLD: Float = 10f
    }
}
