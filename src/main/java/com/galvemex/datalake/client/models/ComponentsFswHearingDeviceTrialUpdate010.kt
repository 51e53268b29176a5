/*
 * Defines a kotlinx.serialization data model whose properties map to PascalCase keys, with a
 * nested enum limiting the hearing system type to two serialized strings.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * Under default Json settings, ProductName must be present even though it may be null, while
 * Duration and FailureMessage may be omitted because they default to null.
 */
@Serializable
data class ComponentsFswHearingDeviceTrialUpdate010(
    @kotlinx.serialization.SerialName("ProductName") val productName: kotlin.String?,
    @kotlinx.serialization.SerialName("HiVersion") val hiVersion: kotlin.String,
    @kotlinx.serialization.SerialName("HiTypeTarget") val hiTypeTarget: kotlin.String,
    @kotlinx.serialization.SerialName("Completed") val completed: kotlin.Boolean,
    @kotlinx.serialization.SerialName("HearingSystemType") val hearingSystemType: HearingSystemType,
    @kotlinx.serialization.SerialName("SerialNumber") val serialNumber: kotlin.String,
    @kotlinx.serialization.SerialName("PrivateLabel") val privateLabel: kotlin.String,
    @kotlinx.serialization.SerialName("Duration") val duration: kotlin.String? = null,
    @kotlinx.serialization.SerialName("FailureMessage") val failureMessage: kotlin.String? = null,
) {

    @Serializable
    enum class HearingSystemType(val value: kotlin.String) {
        /**
         * The SerialName sets the wire form; value repeats the same string for code that needs it
         * outside serialization.
         */
        @kotlinx.serialization.SerialName("Monaural") Monaural("Monaural"),
        @kotlinx.serialization.SerialName("Binaural") Binaural("Binaural"),
    }
}
