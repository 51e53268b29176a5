/*
 * Maps raw distributor codes to named values. The codes are not contiguous, and from returns
 * Unknown for any code without an entry, such as 3.
 */
package com.galvemex.mobilecore

enum class DeviceDistributor(val value: Int) {
    None(0),
    Phonak(1),
    Unitron(2),
    Kind(4),
    Lapperre(5),
    NHS(6),
    Quebec(7),
    SpecSaver(8),
    Via(9),
    LapperreBrand(13),
    UnitronGenericPL(14),
    Costco(15),
    ArgosyBrand(16),
    Istok(17),
    Balance(18),
    VA(19),
    AudioNova(20),
    AdvancedBionics(21),
    Amplifon(22),
    UHCH(23),
    MiracleEar(24),
    Unknown(255);

    companion object {
        fun from(findValue: Int): DeviceDistributor {
            return DeviceDistributor.values().firstOrNull{ it.value == findValue } ?: Unknown
        }
    }
}
