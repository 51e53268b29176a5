package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Describes a firmware update on a hearing device.
 * @param productName Name/ ProductName of the solution.
 * @param hiType Device type of the hearing instruments.
 * @param hiVersionInitial Firmware version on the hearing instruments before update.
 * @param hiVersionTarget Target firmware version on the hearing instruments.
 * @param completed Whether the firmware update completed.
 * @param duration The duration of firmware update.
 * @param serialNumber The serial number of the hearing instrument.
 * @param privateLabel The private label of the hearing instrument.
 * @param failureMessage Failure Message.
 * @param firmwareUpdateTimeEstimation Estimated firmware update time.
 * @param hearingSystemType Hearing System Type.
 */
@Serializable
data class ComponentsFswHearingDeviceFWUpdate030 (

    /* Name/ ProductName of the solution. */
    @SerialName("ProductName")
    val productName: String?,

    /* Device type of the hearing instruments. */
    @SerialName("HiType")
    val hiType: String,

    /* Firmware version on the hearing instruments before update. */
    @SerialName("HiVersionInitial")
    val hiVersionInitial: String,

    /* Target firmware version on the hearing instruments. */
    @SerialName("HiVersionTarget")
    val hiVersionTarget: String,

    /* Whether the firmware update completed. */
    @SerialName("Completed")
    val completed: Boolean,

    /* The serial number of the hearing instrument. */
    @SerialName("SerialNumber")
    val serialNumber: String,

    /* The private label of the hearing instrument. */
    @SerialName("PrivateLabel")
    val privateLabel: String,

    /* Estimated firmware update time. */
    @SerialName("FirmwareUpdateTimeEstimation")
    val firmwareUpdateTimeEstimation: FirmwareUpdateTimeEstimation,

    /* Hearing System Type. */
    @SerialName("HearingSystemType")
    val hearingSystemType: HearingSystemType? = null,

    /* The duration of firmware update. */
    @SerialName("Duration")
    val duration: String? = null,

    /* Failure Message. */
    @SerialName("FailureMessage")
    val failureMessage: String? = null

) {

    /**
     * Estimated firmware update time.
     * Values: Long,Short,Unknown
     */
    @Serializable
    enum class FirmwareUpdateTimeEstimation(val value: String){
        @SerialName(value = "Long") Long("Long"),
        @SerialName(value = "Short") Short("Short"),
        /**
         * Unknown is sent as the literal string "Unknown". It is not a fallback, so any other
         * unlisted string still fails decoding.
         */
        @SerialName(value = "Unknown") Unknown("Unknown");
    }

    /**
     * Hearing System Type.
     * Values: Monaural,Binaural
     */
    @Serializable
    enum class HearingSystemType(val value: String){
        /**
         * A missing HearingSystemType key decodes to null through the property default. An
         * unlisted string is still rejected unless the Json instance coerces input values.
         */
        @SerialName(value = "Monaural") Monaural("Monaural"),
        @SerialName(value = "Binaural") Binaural("Binaural");
    }

}
