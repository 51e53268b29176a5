/*
 * Holds a device type together with a version string as one value.
 */
package com.galvemex.firmwareupdate.helpers

internal data class ProductId(
    val deviceType: String,
    val version: String
)
