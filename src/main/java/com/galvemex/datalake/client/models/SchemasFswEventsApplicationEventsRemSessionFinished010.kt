package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The REM session has finished.
 *
 * @param applicationRunId The application run ID of this event.
 * @param fittingLogId The fitting log ID of this event.
 * @param remDialogStart The start date and time of the REM dialog.
 * @param remDialogEnd The end date and time of the REM dialog.
 * @param remResultsSaved Indicates whether the REM results were saved.
 * @param remMeasurementSystemSoftwareModule REM measurement system software module.
 * @param remMeasurementSystemVersion REM measurement system version.
 * @param schemaId The schema ID of this event.
 * @param gainLevelPrevious The previous gain level.
 * @param gainLevel The gain level.
 */
@Serializable

public data class SchemasFswEventsApplicationEventsRemSessionFinished010 (
    @Contextual
    @SerialName(value = "ApplicationRunId")
    val applicationRunId: UUID,
    @Contextual
    @SerialName(value = "FittingLogId")
    val fittingLogId: UUID,
    @Contextual
    @SerialName(value = "RemDialogStart")
    val remDialogStart: OffsetDateTime,
    @Contextual
    @SerialName(value = "RemDialogEnd")
    val remDialogEnd: OffsetDateTime,
    @SerialName(value = "RemResultsSaved")
    val remResultsSaved: Boolean,
    @SerialName(value = "RemMeasurementSystemSoftwareModule")
    val remMeasurementSystemSoftwareModule: String,
    @SerialName(value = "RemMeasurementSystemVersion")
    val remMeasurementSystemVersion: String,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "GainLevelPrevious")
    val gainLevelPrevious: SchemasFswEventsApplicationEventsRemSessionFinished010GainLevelPrevious? = null,
    @SerialName(value = "GainLevel")
    val gainLevel: SchemasFswEventsApplicationEventsRemSessionFinished010GainLevel? = null,
    @SerialName(value = "Calibration")
    val calibration: SchemasFswEventsApplicationEventsRemSessionFinished010Calibration? = null,
    @SerialName(value = "Unaided")
    val unaided: SchemasFswEventsApplicationEventsRemSessionFinished010Unaided? = null,
    @SerialName(value = "Aided")
    val aided: SchemasFswEventsApplicationEventsRemSessionFinished010Aided? = null,
) {

    /**
     * The schema ID of this event.
     *
     * Values: FswSlashEventsSlashApplicationEventsSlashRemSessionFinishedSlash0Period1Period0
     */
    @Serializable
    public enum class SchemaId(public val value: String) {
        /**
         * The SerialName string, not the constant's name, is what gets written to and read from
         * "SchemaId". Because this is the enum's only constant, a default kotlinx.serialization
         * decoder rejects any other version string, such as "0.2.0", instead of mapping it here.
         * The constructor argument repeats the same text so that code can read it through `value`.
         * If the schema version changes, the SerialName and the `value` argument must be changed
         * together, or `value` will stop matching the serialized form.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/RemSessionFinished/0.1.0")
        FswSlashEventsSlashApplicationEventsSlashRemSessionFinishedSlash0Period1Period0("Fsw/Events/ApplicationEvents/RemSessionFinished/0.1.0"),
    }

}
