package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Hearing Device Self Test Info
 * 
 * @param diagnosticsResultId The diagnostics result identifier.
 * @param hearingDeviceContextId The hearing device context identifier.
 * @param readOutDateTime The date and time at which the self test info is read out from the hearing device.
 * @param selfTestInfo The self test info of the hearing device.
 * @param appPairingId The app pairing ID.
 * @param userId The user identifier.
 * @param schemaId Schema id of the entity.
 * @param dispatcher Required: No
 */
@Serializable
data class SchemasApogeeSelfTestInfo010(
    /* The diagnostics result identifier. */
    @SerialName(value = "DiagnosticsResultId")

    @Contextual val diagnosticsResultId: UUID,
    /* The hearing device context identifier. */
    @SerialName(value = "HearingDeviceContextId")

    @Contextual val hearingDeviceContextId: UUID,
    /* The date and time at which the self test info is read out from the hearing device. */
    @SerialName(value = "ReadOutDateTime")

    @Contextual val readOutDateTime: OffsetDateTime,
    @SerialName(value = "SelfTestInfo")

    val selfTestInfo: ComponentsHearingDeviceSelfTestInfo010,
    /* The app pairing ID. */
    @SerialName(value = "AppPairingId")

    @Contextual val appPairingId: UUID,
    /* The user identifier. */
    @SerialName(value = "UserId")

    val userId: String,
    /* Schema id of the entity. */
    @SerialName(value = "SchemaId")

    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")

    val dispatcher: ComponentsDispatcher010? = null
) {
    /**
     * Schema id of the entity.
     *
     * Values: ApogeeSlashSelfTestInfoSlash0Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName(value = "Apogee/SelfTestInfo/0.1.0") ApogeeSlashSelfTestInfoSlash0Period1Period0("Apogee/SelfTestInfo/0.1.0");
    }
}
