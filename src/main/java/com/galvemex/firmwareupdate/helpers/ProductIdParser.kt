package com.galvemex.firmwareupdate.helpers

/**
 * Reads a product id of the form "deviceType;version[;...]". Returns null when either part is
 * missing or empty.
 */
internal object ProductIdParser {
    private const val SEPARATOR = ";"

    fun parseProductId(productId: String): ProductId? {
        val parts = productId.split(SEPARATOR)
        if (parts.size < 2 || parts[0].isEmpty() || parts[1].isEmpty()) return null
        return ProductId(deviceType = parts[0], version = parts[1])
    }
}
