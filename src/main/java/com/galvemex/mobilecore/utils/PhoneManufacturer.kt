/*
 * Maps each listed phone maker to its lowercase string form.
 */
package com.galvemex.mobilecore.utils

enum class PhoneManufacturer(val stringRepresentation: String) {
    SAMSUNG("samsung"),
    XIAOMI("xiaomi")
}
