/*
 * Models remaining usage time as loading, unavailable, or minutes per side.
 */
package app.ixsaria.android.compose.model

import app.ixsaria.domain.models.HiSide

sealed interface RutState {

    data object InProgress : RutState
    data class Show(
        val minutesPerSide: Map<HiSide, Int>,
    ) : RutState {

        /**
         * minBy throws on an empty map, so Show needs at least one side.
         */
        private val minRutWithSide = minutesPerSide.minBy { it.value }
        val minRemainingUsageTimeSide = minRutWithSide.key

        /**
         * Returns 0 for a side missing from the map.
         */
        fun remainingUsageTime(hiSide: HiSide) = minutesPerSide.getOrDefault(hiSide, 0)
    }

    data object NotAvailable : RutState
}
