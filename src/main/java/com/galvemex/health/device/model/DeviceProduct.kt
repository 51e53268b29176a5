/*
 * Describes a product by type, version and base version, all held as plain strings.
 */
package com.galvemex.health.device.model

data class DeviceProduct(
    val type: String,
    val version: String,
    val baseVersion: String,
)
