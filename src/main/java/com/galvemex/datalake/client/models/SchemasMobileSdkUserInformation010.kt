/*
 * Describes a user for upload: the hearing device context UUID, age, weight, height, gender and a
 * single-valued SchemaId.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkUserInformation010(
    @SerialName("HearingDeviceContextId") @Contextual val contextId: UUID,
    @SerialName("Age") val age: Int,
    @SerialName("Weight") @Contextual val weight: BigDecimal,
    @SerialName("Height") @Contextual val height: BigDecimal,
    @SerialName("Gender") val gender: Gender,
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    /**
     * Gender accepts exactly three strings, Male, Female and Undefined; any other value fails
     * decoding.
     */
    @Serializable
    enum class Gender(val value: String) {
        @SerialName("Male")
        Male("Male"),
        @SerialName("Female")
        Female("Female"),
        @SerialName("Undefined")
        Undefined("Undefined"),
    }

    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/UserInformation/0.1.0")
        MobileSdkSlashUserInformationSlash0Period1Period0("MobileSdk/UserInformation/0.1.0"),
    }
}
