/*
 * Models one patient entry of a fitting log as a kotlinx.serialization record, with each Kotlin
 * property mapped to a PascalCase JSON key. The UUID and age fields are marked contextual, so the
 * serializers module must supply serializers for them.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only dispatcher has a default, so it may be missing from input JSON; every other key is
 * required.
 */
@Serializable
data class SchemasFswFittingLogPatient010(
    @SerialName("FittingLogId")
    @Contextual
    val fittingLogId: UUID,
    @SerialName("PatientGuid")
    @Contextual
    val patientGuid: UUID,
    @SerialName("Age")
    @Contextual
    val age: ComponentsTypesMdrAge010,
    @SerialName("AgeIsDefault")
    val ageIsDefault: Boolean,
    @SerialName("HiExperience")
    val hiExperience: String,
    @SerialName("HiExperienceDefault")
    val hiExperienceDefault: String,
    @SerialName("Gender")
    val gender: String,
    @SerialName("SchemaId")
    val schemaId: SchemasFswFittingLogPatient010.SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The SerialName string is the wire value. With one constant, any other SchemaId value
         * fails to decode.
         */
        @SerialName("Fsw/FittingLog/Patient/0.1.0")
        FswSlashFittingLogSlashPatientSlash0Period1Period0("Fsw/FittingLog/Patient/0.1.0"),
    }
}
