/*
 * Defines the serializable record for one side's motion sensor hearing fitting-log entry, whose
 * JSON keys are the PascalCase names given in each SerialName. The UUID and Side fields are marked
 * Contextual, so a serializer for each must be registered in the SerializersModule used for
 * encoding and decoding. Dispatcher and MotionSensorHearing default to null when absent, but the
 * other four keys are required. SchemaId has one constant, so only that exact schema string
 * decodes.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fitting log entry for the AutoSense OS motion sensor hearing configuration of one hearing device side.
 *
 * @param fittingLogId
 * @param side
 * @param featureAvailable
 * @param schemaId
 * @param dispatcher
 * @param motionSensorHearing
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010(
    @Contextual
    @SerialName(value = "FittingLogId")
    val fittingLogId: UUID,

    @Contextual
    @SerialName(value = "Side")
    val side: ComponentsHearingDeviceSide010,

    @SerialName(value = "FeatureAvailable")
    val featureAvailable: ComponentsFswFeatureAvailable010,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    @SerialName(value = "MotionSensorHearing")
    val motionSensorHearing: SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010MotionSensorHearing? = null

) {

    /**
     * Values: FswSlashFittingLogSlashFittingSideConfigurationSlashAutoSenseOsSlashMotionSensorHearingSlash0Period1Period0
     */
    @Serializable
    enum class SchemaId(
        val value: kotlin.String,
    ) {
        /**
         * This annotation sets the text written to and read from JSON, while the constructor
         * argument keeps the same text for code that reads value. Changing only one of them would
         * make value differ from the serialized form.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/MotionSensorHearing/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashAutoSenseOsSlashMotionSensorHearingSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/AutoSenseOs/MotionSensorHearing/0.1.0"),
    }

}
