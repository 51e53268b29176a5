/*
 * Holds the app's version and build numbers as two required strings, not numeric types.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasPegasiExceptionLog011AppInfo(
    @SerialName("VersionNumber") val versionNumber: String,
    @SerialName("BuildNumber") val buildNumber: String,
)
