/*
 * Holds the phone's OS, OS version, model and language for serialization, with JSON keys fixed by
 * the SerialName annotations.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Identification(
    @SerialName("PhoneOS")
    val phoneOS: String?,
    @SerialName("PhoneOSVersion")
    val phoneOSVersion: String?,
    @SerialName("PhoneModel")
    val phoneModel: String?,
    @SerialName("PhoneLanguage")
    val phoneLanguage: String?,
) {
    companion object {
        /**
         * Returns an instance with every field null, for when no phone details are known.
         */
        fun createDefault(): Identification = Identification(
            phoneOS = null,
            phoneOSVersion = null,
            phoneModel = null,
            phoneLanguage = null,
        )
    }
}
