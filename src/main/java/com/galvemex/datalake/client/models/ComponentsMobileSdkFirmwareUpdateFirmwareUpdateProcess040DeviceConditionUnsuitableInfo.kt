/*
 * Carries pass or fail results for the phone and the hearing device, mapped to the JSON keys Phone
 * and HearingDevice by kotlinx.serialization.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo(

    @SerialName("Phone")
    val phone: Phone,

    @SerialName("HearingDevice")
    val hearingDevice: HearingDevice
) {
    /**
     * The JSON text comes from each entry's SerialName, and value repeats the same string for code
     * that needs it directly.
     */
    @Serializable
    enum class Phone(val value: String) {
        @SerialName("Passed")
        Passed("Passed"),
        @SerialName("Failed")
        Failed("Failed");
    }

    @Serializable
    enum class HearingDevice(val value: String) {
        @SerialName("Passed")
        Passed("Passed"),
        @SerialName("Failed")
        Failed("Failed");
    }
}
