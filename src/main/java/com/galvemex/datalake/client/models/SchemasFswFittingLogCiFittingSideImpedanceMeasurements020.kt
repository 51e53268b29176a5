/*
 * Defines a kotlinx.serialization model for a fitting-log record of impedance measurements on one
 * hearing-device side, keyed by a UUID. The dispatcher and measurement list default to null when
 * the JSON omits them.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswFittingLogCiFittingSideImpedanceMeasurements020(
    @SerialName(value = "FittingLogId")
    public val fittingLogId: @Contextual java.util.UUID,
    @SerialName(value = "Side")
    public val side: @Contextual ComponentsHearingDeviceSide010,
    @SerialName(value = "SchemaId")
    public val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "ImpedanceMeasurements")
    public val impedanceMeasurements: List<ComponentsFswCiImpedanceMeasurement010>? = null
) {
    @Serializable
    public enum class SchemaId(
        public val `value`: String
    ) {
        /**
         * This is the only entry, and its SerialName is the exact schemaId text written and
         * accepted, so any other schemaId value fails decoding.
         */
        @SerialName(value = "Fsw/FittingLog/Ci/FittingSide/ImpedanceMeasurements/0.2.0")
        FswSlashFittingLogSlashCiSlashFittingSideSlashImpedanceMeasurementsSlash0Period2Period0("Fsw/FittingLog/Ci/FittingSide/ImpedanceMeasurements/0.2.0"),
    }
}
