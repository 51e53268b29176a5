/*
 * Pairs a product key with a version that may be null.
 */
package com.galvemex.mobilecore.device.infodb

data class InfoAccessProduct(
    val key: String,
    val version: String?,
)
