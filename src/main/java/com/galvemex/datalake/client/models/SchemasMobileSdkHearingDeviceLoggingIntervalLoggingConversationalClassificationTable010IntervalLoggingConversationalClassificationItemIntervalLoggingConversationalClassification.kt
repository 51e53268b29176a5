/*
 * Holds one record of ten integer values that kotlinx.serialization reads from and writes to JSON
 * keys such as "ClassConvOneOnOne", renamed to camelCase properties.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null Int with no default, so decoding throws a SerializationException
 * when any of the ten keys is missing or null.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification(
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
    val mixedClass: Int
)
