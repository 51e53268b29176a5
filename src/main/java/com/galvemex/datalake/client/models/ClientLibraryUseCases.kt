/*
 * Maps client keys to Client objects under "Clients"; if the key is absent, the field is null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientLibraryUseCases(
    @SerialName("Clients") val clients: Map<String, Client>? = null,
)
