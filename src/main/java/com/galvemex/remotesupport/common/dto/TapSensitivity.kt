package com.galvemex.remotesupport.common.dto

/**
 * Tap sensitivity of one hearing instrument, identified by its serial number. The internal
 * constructor means only this module creates instances.
 */
data class TapSensitivity internal constructor(

        /**
         * Serial number of the hearing instrument this information is referring to
         */
        val serialNumber: String,

        /**
         * Enum value representing the tap sensitivity level. Can be for instance
         * high or low and is defined in [TapSensitivityLevel].
         */
        val sensitivity: TapSensitivityLevel,

        /**
         * Whether the reading of the tap sensitivity failed. If true retrieving the tap
         * sensitivity state was not successful.
         */
        val hasError: Boolean
)
