/*
 * Private labels with numeric ids that skip 3 to 5 and jump to 101 for UNKNOWN, so ids do not
 * follow ordinals.
 */
package app.ixsaria.domain.models

enum class HiPrivateLabel(val id: Int) {
    NO(0),
    NHS(1),
    LAPPERRE(2),
    SPEC_SAVER(6),
    UNITRON_GENERIC_PL(7),
    COSTCO(8),
    ARGOSY(9),
    ISTOK(10),
    BALANCE(11),
    SELECTIC(12),
    NOVA_SENSE(13),
    AMPLIFON(14),
    COSTCO_KIRKLAND(15),
    RELATE(16),
    UNKNOWN(101);

    fun isCostcoOrCostcoKirkland(): Boolean = this == COSTCO || this == COSTCO_KIRKLAND
}
