/*
 * Models a user-info record for kotlinx.serialization, mapping capitalized JSON keys to
 * properties; Dispatcher defaults to null, so it may be absent when decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeUserInfo020(
    @SerialName("UserId")
    val userId: String,
    @SerialName("Country")
    val country: String,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Values: ApogeeSlashUserInfoSlash0Period2Period0
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * Encoding writes this SerialName string; any other SchemaId string fails to decode.
         */
        @SerialName(value = "Apogee/UserInfo/0.2.0")
        ApogeeSlashUserInfoSlash0Period2Period0("Apogee/UserInfo/0.2.0")
    }
}
