/*
 * Holds the outcome of one firmware upgrade as a kotlinx.serialization model: the starting and
 * target versions, a status, and optional failure details. The nested enums tie each constant to
 * its exact wire string through SerialName. Their value property repeats that same string.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three properties without defaults must appear in decoded input, while the defaulted nullable
 * ones may be absent and become null. Nothing here links failureReason to a Failure status, so any
 * combination decodes.
 */
@Serializable
data class ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess030(
    @SerialName(value = "InitialFirmwareVersion")

    val initialFirmwareVersion: kotlin.String,
    @SerialName(value = "TargetFirmwareVersion")

    val targetFirmwareVersion: kotlin.String,
    @SerialName(value = "UpgradeProcessStatus")

    val upgradeProcessStatus: ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess030.UpgradeProcessStatus,
    @SerialName(value = "FittingCountry")

    val fittingCountry: kotlin.String? = null,
    @SerialName(value = "FailureReason")

    val failureReason: ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess030.FailureReason? = null,
    @SerialName(value = "FailureReasonDescription")

    val failureReasonDescription: kotlin.String? = null,
    @SerialName(value = "DeviceConditionUnsuitableInfo")

    val deviceConditionUnsuitableInfo: ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess030DeviceConditionUnsuitableInfo? = null
) {
    /**
     * SerialName controls the wire string, so decoding matches these exact case-sensitive
     * spellings; with default settings an unknown string fails decoding.
     */
    @Serializable
    public enum class UpgradeProcessStatus(val value: kotlin.String) {
        @SerialName(value = "Success") Success("Success"),
        @SerialName(value = "Failure") Failure("Failure"),
        @SerialName(value = "Handled_Outside") Handled_Outside("Handled_Outside"),
        @SerialName(value = "Terminated_by_Binaural_Counterpart") Terminated_by_Binaural_Counterpart("Terminated_by_Binaural_Counterpart");
    }
    
    /**
     * Decoding rules are the same as for UpgradeProcessStatus.
     */
    @Serializable
    public enum class FailureReason(val value: kotlin.String) {
        @SerialName(value = "Device_Conditions_Unsuitable") Device_Conditions_Unsuitable("Device_Conditions_Unsuitable"),
        @SerialName(value = "Device_Bricked") Device_Bricked("Device_Bricked"),
        @SerialName(value = "No_FW_Locally") No_FW_Locally("No_FW_Locally"),
        @SerialName(value = "Network_Failure") Network_Failure("Network_Failure"),
        @SerialName(value = "Invalid_Auth_Token") Invalid_Auth_Token("Invalid_Auth_Token"),
        @SerialName(value = "Connection_Failure") Connection_Failure("Connection_Failure"),
        @SerialName(value = "Generic") Generic("Generic");
    }
    

}
