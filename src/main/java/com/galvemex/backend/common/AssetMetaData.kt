/*
 * Describes an asset: brand, client, size and family list are required, while type, side, color
 * and custom may be null.
 */
package com.galvemex.backend.common

data class AssetMetaData(
    val brand: String,
    val client: String,
    val type: String?,
    val family: Array<@JvmSuppressWildcards String>,
    val side: String?,
    val color: String?,
    val size: String,
    val custom: String?
)
