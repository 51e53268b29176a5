package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide

/**
 * Mapper function to determine volume availability per side.
 * When the flag is set every side is unavailable; otherwise a side is available
 * only when it is available in both maps.
 */
internal fun mapVolumeAvailability(
    semiAvailable: Map<HiSide, Boolean>,
    muted: Map<HiSide, Boolean>,
    doNotAut: Boolean
): Map<HiSide, Boolean> {
    return if (doNotAut) {
        // Covers every HiSide value, even sides missing from the input maps.
        HiSide.values().associateWith {
            false
        }
    } else {
        // Only keys of semiAvailable appear in the result; muted must hold each of them, or
        // getValue throws.
        semiAvailable.map { semiEntry ->
            val availability = semiEntry.value && muted.getValue(semiEntry.key)
            semiEntry.key to availability
        }.toMap()
    }
}
