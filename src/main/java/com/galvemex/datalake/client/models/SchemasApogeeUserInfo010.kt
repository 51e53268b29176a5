/*
 * Serializable model of a user info record whose properties map to capitalized JSON keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except dispatcher must be present when decoding, while a missing Dispatcher key
 * decodes as null.
 */
@Serializable
data class SchemasApogeeUserInfo010(
    @SerialName("Email")
    val email: String,
    @SerialName("UserId")
    val userId: String,
    @SerialName("UserName")
    val userName: String,
    @SerialName("FirstName")
    val firstName: String,
    @SerialName("LastName")
    val lastName: String,
    @SerialName("Country")
    val country: String,
    @SerialName("GroupCompanyCode")
    val groupCompanyCode: String,
    @SerialName("SchemaId")
    val schemaId: SchemasApogeeUserInfo010.SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {

    /**
     * Decoding accepts only the string given in the single constant's SerialName, so any other
     * SchemaId fails; value repeats that string for direct use.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Apogee/UserInfo/0.1.0")
        ApogeeSlashUserInfoSlash0Period1Period0("Apogee/UserInfo/0.1.0"),
    }
}
