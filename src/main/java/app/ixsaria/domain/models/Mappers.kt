package app.ixsaria.domain.models

/**
 * Converts a [DiscoveredHi] instance to a [HiPairingResponse].
 *
 * This property maps the properties of a [DiscoveredHi] to the appropriate fields in a [HiPairingResponse].
 */
val DiscoveredHi.toHiPairingResponse: HiPairingResponse
    get() = HiPairingResponse(
        bluetoothName = bluetoothName,
        hiSide = side,
        crosType = crosType,
    )

/**
 * Converts a [DiscoveredHiGroup] to a [HiGroupPairingResponse].
 *
 * This property maps the properties of a [DiscoveredHiGroup] to the appropriate fields in a [HiGroupPairingResponse].
 */
val DiscoveredHiGroup.toHiGroupPairingResponse: HiGroupPairingResponse
    get() = HiGroupPairingResponse(
        discoveredHis.map { discoveredHi: DiscoveredHi ->
            discoveredHi.toHiPairingResponse
        },
    )

/**
 * Extension property for a map of [HiSide] to muting state (Boolean).
 *
 * Aggregates the muting information for hearing instruments.
 * It filters the map to include only the sides where muting is enabled and then determines the corresponding [HiMuteMode].
 *
 * The logic for determining the muting mode is as follows:
 * **NONE_MUTED:** Returned if no HIs are muted (muted map is empty).
 * **ALL_HI_MUTED:** Returned if all HIs represented in the original map are in the muted state.
 * **LEFT_MUTED:** Returned if only the left HI is muted.
 * **RIGHT_MUTED:** Returned if only the right HI is muted.
 */
@Suppress("ComplexCondition")
val Map<HiSide, Boolean>.toHiMuteMode: HiMuteMode
    get() {
        val muted = filterValues { it }
        return when {
            // An empty receiver map also lands here.
            muted.isEmpty() -> HiMuteMode.NONE_MUTED
            // Checked before the side checks, so a map holding only one side that is muted yields
            // ALL_HI_MUTED rather than LEFT_MUTED or RIGHT_MUTED.
            muted.size == size -> HiMuteMode.ALL_HI_MUTED
            // Example: {LEFT=true, RIGHT=false} gives LEFT_MUTED, while {LEFT=true, RIGHT=true}
            // already returned ALL_HI_MUTED above.
            muted.containsKey(HiSide.LEFT) -> HiMuteMode.LEFT_MUTED
            muted.containsKey(HiSide.RIGHT) -> HiMuteMode.RIGHT_MUTED
            else -> HiMuteMode.NONE_MUTED
        }
    }
