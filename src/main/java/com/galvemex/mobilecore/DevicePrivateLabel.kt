/*
 * Maps integer private-label codes, which skip 3 to 5, to enum constants.
 */
package com.galvemex.mobilecore

enum class DevicePrivateLabel(val value: Int) {
    No(0),
    NHS(1),
    Lapperre(2),
    SpecSaver(6),
    UnitronGenericPL(7),
    Costco(8),
    Argosy(9),
    Istok(10),
    Balance(11),
    Selectic(12),
    NovaSense(13),
    Amplifon(14),
    CostcoKirkland(15),
    Relate(16),
    MiracleEar(17),
    Unknown(255);

    companion object {
        /**
         * An unlisted code, such as 4, yields Unknown instead of throwing.
         */
        fun from(findValue: Int): DevicePrivateLabel = DevicePrivateLabel.values().firstOrNull { it.value == findValue } ?: Unknown
    }
}
