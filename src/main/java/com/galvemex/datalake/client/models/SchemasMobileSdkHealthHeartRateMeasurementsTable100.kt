/*
 * Models one serialized heart-rate readout: a list of measurement items with a device-context
 * UUID, a readout timestamp and a fixed schema tag.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasMobileSdkHealthHeartRateMeasurementsTable100(
    @SerialName("HearingDeviceContextId")
    @Contextual
    public val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime")
    @Contextual
    public val readOutDateTime: OffsetDateTime,
    @SerialName("HeartRateMeasurementsTable")
    public val heartRateMeasurementsTable:
        List<SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItem>,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Only one constant exists, so decoding any other SchemaId string fails.
     */
    @Serializable
    public enum class SchemaId(public val `value`: String) {
        /**
         * The JSON uses this SerialName text, not the Kotlin constant name.
         */
        @SerialName("MobileSdk/Health/HeartRateMeasurementsTable/1.0.0")
        MobileSdkSlashHealthSlashHeartRateMeasurementsTableSlash1Period0Period0("MobileSdk/Health/HeartRateMeasurementsTable/1.0.0"),
    }
}
