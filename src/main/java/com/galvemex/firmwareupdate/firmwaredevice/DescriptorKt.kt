/*
 * Extracts device type and version from the semicolon-separated productId.
 */
@file:JvmName("DescriptorKt")

package com.galvemex.firmwareupdate.firmwaredevice

val Descriptor.version: String?
    get() {
        val parts = this.productId.split(";")
        return if (parts.size >= 2) parts[1] else null
    }

val Descriptor.deviceType: String?
    get() {
        val parts = this.productId.split(";")
        // split never returns an empty list, so productId "A" gives device type "A" and a null
        // version.
        return if (parts.isNotEmpty()) parts.first() else null
    }
