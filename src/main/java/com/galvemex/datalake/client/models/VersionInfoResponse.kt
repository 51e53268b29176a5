/*
 * Holds the schema registry and dispatcher version strings as a kotlinx-serializable response.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
data class VersionInfoResponse(
    val schemaRegistryVersion: String,
    val dispatcherVersion: String,
)
