/*
 * Maps integer brand codes to enum constants; from falls back to Unknown for any code not listed.
 */
package com.galvemex.mobilecore

enum class DeviceMainBrand(val value: Int) {
    Undefined(0),
    Phonak(1),
    Unitron(2),
    AdvancedBionics(3),
    Hansaton(4),
    Vista(5),
    Sennheiser(6),
    Unknown(255);

    companion object {
        fun from(findValue: Int): DeviceMainBrand = DeviceMainBrand.values().firstOrNull { it.value == findValue } ?: Unknown
    }
}
