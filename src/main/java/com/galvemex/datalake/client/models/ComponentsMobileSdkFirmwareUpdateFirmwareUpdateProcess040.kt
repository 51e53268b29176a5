/*
 * Models one firmware update outcome as a kotlinx.serialization record whose Kotlin property names
 * differ from its JSON keys, so oldFirmwareVersion travels as "InitialFirmwareVersion" and
 * newFirmwareVersion as "TargetFirmwareVersion". Two nested enums fix the allowed status and
 * failure strings, and a nested info object carries device condition details.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two version strings and the status have no defaults, so decoding input that lacks any of
 * those keys fails; the four nullable fields default to null and may be left out.
 */
@Serializable
data class ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040(
    /**
     * Firmware version on the device before the upgrade
     */
    @SerialName(value = "InitialFirmwareVersion")
    val oldFirmwareVersion: kotlin.String,

    /**
     * SW version the device should be updated or was updated to
     */
    @SerialName(value = "TargetFirmwareVersion")
    val newFirmwareVersion: kotlin.String,

    @SerialName(value = "UpgradeProcessStatus")
    val upgradeProcessStatus: UpgradeProcessStatus,

    /**
     * Country of fitting
     */
    @SerialName(value = "FittingCountry")
    val fittingCountry: kotlin.String? = null,

    /**
     * Failure reason in case UpgradeProcessStatus is set to Failure
     */
    @SerialName(value = "FailureReason")
    val failureReason: FailureReason? = null,

    @SerialName(value = "FailureReasonDescription")
    val failureReasonDescription: kotlin.String? = null,

    @SerialName(value = "DeviceConditionUnsuitableInfo")
    val deviceConditionUnsuitableInfo: ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo? = null
) {

    /**
     * The status of the upgrade process.
     *
     * Values: Success,Failure,Handled_Outside,Terminated_by_Binaural_Counterpart,Resolved_Outside
     */
    @Serializable
    enum class UpgradeProcessStatus(val value: kotlin.String) {
        /**
         * Each constant's SerialName equals its value, so Failure is written as "Failure" on the
         * wire and decoding "Failure" gives Failure; renaming a Kotlin constant alone leaves the
         * JSON unchanged because the SerialName sets the wire name.
         */
        @SerialName(value = "Success")
        Success("Success"),
        @SerialName(value = "Failure")
        Failure("Failure"),
        @SerialName(value = "Handled_Outside")
        Handled_Outside("Handled_Outside"),
        @SerialName(value = "Terminated_by_Binaural_Counterpart")
        Terminated_by_Binaural_Counterpart("Terminated_by_Binaural_Counterpart"),
        @SerialName(value = "Resolved_Outside")
        Resolved_Outside("Resolved_Outside"),
    }

    /**
     * Failure reason in case UpgradeProcessStatus is set to Failure
     *
     * Values: Device_Conditions_Unsuitable,Device_Bricked,No_FW_Locally,Network_Failure,Invalid_Auth_Token,Connection_Failure,Generic,App_Terminated
     */
    @Serializable
    enum class FailureReason(val value: kotlin.String) {
        /**
         * With default Json settings, a FailureReason string outside these eight names throws
         * during decoding; for example, "FailureReason":"Network_Failure" decodes to
         * Network_Failure.
         */
        @SerialName(value = "Device_Conditions_Unsuitable")
        Device_Conditions_Unsuitable("Device_Conditions_Unsuitable"),
        @SerialName(value = "Device_Bricked")
        Device_Bricked("Device_Bricked"),
        @SerialName(value = "No_FW_Locally")
        No_FW_Locally("No_FW_Locally"),
        @SerialName(value = "Network_Failure")
        Network_Failure("Network_Failure"),
        @SerialName(value = "Invalid_Auth_Token")
        Invalid_Auth_Token("Invalid_Auth_Token"),
        @SerialName(value = "Connection_Failure")
        Connection_Failure("Connection_Failure"),
        @SerialName(value = "Generic")
        Generic("Generic"),
        @SerialName(value = "App_Terminated")
        App_Terminated("App_Terminated"),
    }
}
