/*
 * Holds a Passed or Failed result for the phone and for the hearing device, kept under the
 * serialized keys "Phone" and "HearingDevice". Each enum constant serializes as its own name, and
 * its value property holds that same string.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess030DeviceConditionUnsuitableInfo (
    @SerialName("Phone")
    val phone: Phone,

    @SerialName("HearingDevice")
    val hearingDevice: HearingDevice
) {
    
    /**
     * 
     *
     * Values: Passed,Failed
     */
    @Serializable
    enum class HearingDevice(val value: kotlin.String) {

        @SerialName(value = "Passed")
        Passed("Passed"),

        @SerialName(value = "Failed")
        Failed("Failed");

    }

    /**
     * 
     *
     * Values: Passed,Failed
     */
    @Serializable
    enum class Phone(val value: kotlin.String) {

        @SerialName(value = "Passed")
        Passed("Passed"),

        @SerialName(value = "Failed")
        Failed("Failed");

    }

}
