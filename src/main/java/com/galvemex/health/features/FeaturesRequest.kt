/*
 * Groups a product key with its version and optional base version.
 */
package com.galvemex.health.features

internal data class FeaturesRequest(
    val productKey: String,
    val productVersion: String,
    val baseProductVersion: String?,
)
