package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param productName Product series name
 * @param hiType HI identifier, e.g. 320 PP
 * @param hiVersion HI version, e.g. 1.2.3
 * @param completed true if device was successfully reset
 * @param hearingSystemType Indication if the hearing system is monaural or binaural.
 * @param serialNumber Serial number of hearing device that was reset
 * @param privateLabel Indicates which brand is associated with the instruments
 * @param duration The amount of time spent in reseting the device
 * @param failureMessage Describes the reason that the device could not be reset
 */
@Serializable
data class ComponentsFswHearingDeviceResetToFactory010 (
    @SerialName(value = "ProductName") val productName: String?,
    @SerialName(value = "HiType") val hiType: String,
    @SerialName(value = "HiVersion") val hiVersion: String,
    @SerialName(value = "Completed") val completed: Boolean,
    @SerialName(value = "HearingSystemType") val hearingSystemType: HearingSystemType,
    @SerialName(value = "SerialNumber") val serialNumber: String,
    @SerialName(value = "PrivateLabel") val privateLabel: String,
    @SerialName(value = "Duration") val duration: String? = null,
    @SerialName(value = "FailureMessage") val failureMessage: String? = null
) {

    /**
     * Indication if the hearing system is monaural or binaural.
     *
     * Values: Monaural,Binaural
     */
    @Serializable
    enum class HearingSystemType(val value: kotlin.String){
        @SerialName(value = "Monaural") Monaural("Monaural"),
        /**
         * A constant added here widens what decoding accepts; removing one makes records carrying
         * it fail to decode.
         */
        @SerialName(value = "Binaural") Binaural("Binaural");
    }

}
