package com.galvemex.remotesupport.common.dto

/**
 * Describes what [Feature]s are available on the currently connected devices.
 * See [DeviceFeature.availableFeatures] for a list of [Feature]s that are supported.
 */
data class DeviceFeature internal constructor(

        /**
         * Serial number of the hearing instrument this information is referring to
         */
        val serialNumber: String,

        /**
         * List of available [Feature]s
         */
        val availableFeatures: List<Feature>
)
