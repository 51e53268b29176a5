/*
 * Serializable record of app info mapping capitalized JSON keys; all three fields lack defaults,
 * so decoding fails when any key is absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasPegasiExceptionLog010AppInfo(
    @SerialName("VersionNumber")
    val versionNumber: String,
    @SerialName("BuildNumber")
    val buildNumber: String,
    @Contextual
    @SerialName("Platform")
    val platform: SchemasPegasiExceptionLog010Platform,
)
