package app.ixsaria.domain.models

/**
 * Represents a group of paired [Hi] devices.
 *
 * Holds a list of paired hearing instruments (HIs) and an optional hearing instrument name.
 *
 * @property pairedHis The list of [Hi] devices that are part of this paired group.
 * Defaults to an empty list.
 * @property hiName An optional name for the group of hearing instruments. Defaults to `null`.
 */
data class PairedHiGroup(
    val pairedHis: List<Hi> = emptyList(),
    val hiName: String? = null,
) {
    /** Checks if the group has a hearing instrument for the specified [side][HiSide]. */
    fun has(side: HiSide): Boolean = get(side) != null

    /** Retrieves the [Hi] instrument for the given [side][HiSide], or `null` if not found. */
    fun get(side: HiSide): Hi? = pairedHis.firstOrNull { it.hiSide == side }

    /** Checks if this paired group is empty in terms of pairing. */
    fun isEmpty() = pairedHis.isEmpty()

    /** Checks if this paired group contains HIs. */
    fun isNotEmpty() = !isEmpty()

    /** Checks if partially paired (only one HI of a binaural group is paired). */
    val isHiPartiallyPaired = pairedHis.size == 1 && pairedHis.first().binauralGroupId != null

    /** Retrieves the private label of the *first* paired HI. */
    val privateLabel: HiPrivateLabel
        get() = pairedHis.firstOrNull()?.privateLabel ?: HiPrivateLabel.NO

    /** Checks if it's a [Cros Hi][CrosType]. */
    val isCros get() = pairedHis.any { it.isCros() }

    /** Retrieves the RX [Cros Hi][CrosType], or `null` if not found. */
    val rxHi get() = pairedHis.firstOrNull { it.crosType == CrosType.CROS_RX }

    /** Retrieves the TX [Cros Hi][CrosType], or `null` if not found. */
    val txHi get() = pairedHis.firstOrNull { it.crosType == CrosType.CROS_TX }

    /** Retrieves the name of the left-side HI, or `null` if not found. */
    fun getLefHiName() = get(HiSide.LEFT)?.name

    /** Retrieves the name of the right-side HI, or `null` if not found. */
    fun getRightHiName() = get(HiSide.RIGHT)?.name
}
