/*
 * Carries a hardware-info failure as JSON; ErrorMessage is required, and a missing ErrorCode
 * decodes as null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsFswSystemInfoHardwareInfoError010(
    @SerialName("ErrorMessage")
    val errorMessage: String,
    @SerialName("ErrorCode")
    val errorCode: String? = null
)
