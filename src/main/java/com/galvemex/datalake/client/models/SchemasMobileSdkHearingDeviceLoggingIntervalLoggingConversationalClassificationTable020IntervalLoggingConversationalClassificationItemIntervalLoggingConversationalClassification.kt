/*
 * Holds one record of ten integer classification counters that kotlinx.serialization converts to
 * and from its serialized form.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is a required Int with no default, so decoding fails when any of the ten keys is
 * absent. The SerialName values keep the PascalCase keys in the serialized form, while Kotlin code
 * uses the camelCase property names.
 */
@Suppress("unused")
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification(
    @SerialName("ClassConvOneOnOne")
    val classConvOneOnOne: Int,
    @SerialName("ClassConvSmallGroup")
    val classConvSmallGroup: Int,
    @SerialName("ClassConvLargeGroup")
    val classConvLargeGroup: Int,
    @SerialName("ClassConvNoise")
    val classConvNoise: Int,
    @SerialName("ClassNoise")
    val classNoise: Int,
    @SerialName("ClassMusic")
    val classMusic: Int,
    @SerialName("ClassQuiet")
    val classQuiet: Int,
    @SerialName("ClassAutoStereoZoom")
    val classAutoStereoZoom: Int,
    @SerialName("BackgroundMusic")
    val backgroundMusic: Int,
    @SerialName("MixedClass")
    val mixedClass: Int,
)
