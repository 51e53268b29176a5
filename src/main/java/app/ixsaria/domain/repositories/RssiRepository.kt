package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RssiValue
import kotlinx.coroutines.flow.StateFlow

/**
 * Readings are nullable per side, so a side can be present in the map without a value yet.
 */
interface RssiRepository {

    /** Listening flow for [RssiValue] */
    val rssiValueFlow: StateFlow<Map<HiSide, RssiValue>>

    /** Starts reading rssi for selected hi and side (left, right). */
    fun startObservingRssiForSelectedHi(side: HiSide)

    /** Stops all active rssi readings. */
    fun stopObservingActiveRssi()
}
