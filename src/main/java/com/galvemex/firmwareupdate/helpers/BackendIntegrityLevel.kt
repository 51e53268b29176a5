/*
 * Maps a numeric integrity level, as the backend encodes it, onto the MobileCoreIntegrityLevel of
 * the same name. The enum holds the known codes. toMobileCoreIntegrityLevel looks the number up by
 * value and translates the entry one to one. It throws ConversionError.NothingToConvert for any
 * code not listed.
 */
package com.galvemex.firmwareupdate.helpers

import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel
import com.galvemex.firmwareupdate.errors.ConversionError

internal enum class BackendIntegrityLevel(val value: Int) {
    NOTHING_CRITICAL(0),

    // Non persistent Denial Of Service, requires patch reboot / restart to recover
    NON_PERSISTENT_DENIAL_OF_SERVICE(3),

    // Persistent Denial Of Service, no recovery possible
    PERSISTENT_DENIAL_OF_SERVICE(6),

    // Corruption of CAM or other device parameters
    CORRUPTION_OF_CAM_PARAMETERS(8),

    // Breach of medical safety
    BREACH_OF_MEDICAL_SAFETY(9),

    // Subversion of security mechanisms
    SUBVERSION_OF_SECURITY_MECHANISMS(12);

    internal companion object {

        /**
         * The codes are sparse and not ordinals. For example, 8 resolves to
         * CORRUPTION_OF_CAM_PARAMETERS, while 1, 2 or 13 match no entry, so find returns null and
         * the else branch throws.
         */
        internal fun toMobileCoreIntegrityLevel(
            deviceIntegrityLevel: Int
        ): MobileCoreIntegrityLevel = when (
            entries.find { backendIntegrityLevel ->
                backendIntegrityLevel.value == deviceIntegrityLevel
            }
        ) {
            // Adding an enum entry without a matching branch here would send that code to the else
            // branch, which throws instead of converting.
            NOTHING_CRITICAL -> MobileCoreIntegrityLevel.NOTHING_CRITICAL
            NON_PERSISTENT_DENIAL_OF_SERVICE -> MobileCoreIntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE
            PERSISTENT_DENIAL_OF_SERVICE -> MobileCoreIntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE
            CORRUPTION_OF_CAM_PARAMETERS -> MobileCoreIntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS
            BREACH_OF_MEDICAL_SAFETY -> MobileCoreIntegrityLevel.BREACH_OF_MEDICAL_SAFETY
            SUBVERSION_OF_SECURITY_MECHANISMS -> MobileCoreIntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS
            else ->
                throw ConversionError.NothingToConvert(
                    "Cannot translate to MOC integrity level value, " +
                        "Unknown integrity level $deviceIntegrityLevel"
                )
        }
    }
}
