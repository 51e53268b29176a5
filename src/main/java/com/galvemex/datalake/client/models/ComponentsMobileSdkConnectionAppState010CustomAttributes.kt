/*
 * Holds one optional flag read from the KeepConnectionForInactiveApp key; when the key is absent
 * the flag stays null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsMobileSdkConnectionAppState010CustomAttributes(
    @SerialName("KeepConnectionForInactiveApp") val keepConnectionForInactiveApp: Boolean? = null,
)
