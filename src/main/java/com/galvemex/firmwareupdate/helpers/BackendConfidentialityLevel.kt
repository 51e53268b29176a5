package com.galvemex.firmwareupdate.helpers

import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.errors.ConversionError

/**
 * The level numbers are sparse (0, 3, 6, 7, 9) and must match the backend values exactly.
 */
@Suppress("MagicNumber")
internal enum class BackendConfidentialityLevel(val value: Int) {
    // Information is public or not blacked
    NOT_CONFIDENTIAL(0),

    // Device Identifiable Information (reveals or could reveal specific device)
    DEVICE_IDENTIFIABLE_INFORMATION(3),

    // Personally identifiable information (could be linked to a specific user)
    PERSONALLY_IDENTIFIABLE_INFORMATION(6),

    // Health data (data containing treatment information)
    HEALTH_DATA(7),

    // CRYPTO_SECRET_OR_IP Cryptographic secret or intellectual property
    CRYPTO_SECRET_OR_IP(9);

    internal companion object {

        /**
         * Matches the raw level exactly, so 6 gives PERSONALLY_IDENTIFIABLE_INFORMATION. A value
         * between entries, such as 5, is not rounded to a neighbour and throws
         * ConversionError.NothingToConvert.
         */
        internal fun toMobileCoreConfidentialityLevel(
            deviceConfidentialityLevel: Int
        ): MobileCoreConfidentialityLevel =
            when (
                entries.find { backendConfidentialityLevel ->
                    backendConfidentialityLevel.value == deviceConfidentialityLevel
                }
            ) {
                NOT_CONFIDENTIAL -> MobileCoreConfidentialityLevel.NOT_CONFIDENTIAL
                DEVICE_IDENTIFIABLE_INFORMATION ->
                    MobileCoreConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION

                PERSONALLY_IDENTIFIABLE_INFORMATION ->
                    MobileCoreConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION

                HEALTH_DATA -> MobileCoreConfidentialityLevel.HEALTH_DATA
                CRYPTO_SECRET_OR_IP -> MobileCoreConfidentialityLevel.CRYPTO_SECRET_OR_IP
                else ->
                    throw ConversionError.NothingToConvert(
                        "Cannot translate to MOC confidentiality level value, " +
                            "Unknown confidentiality level $deviceConfidentialityLevel"
                    )
            }
    }
}
