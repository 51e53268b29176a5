package app.ixsaria.android.ui.devices.hifinder.map.models

import app.ixsaria.domain.models.HiSide

/**
 * Represents the state of the map pins.
 *
 * @property hisInfo The information of the HIs, keyed by their side.
 * @property isHisInfoAvailable Whether the HI information is available or not.
 */
data class MapPinsState(
    val hisInfo: Map<HiSide, MapHiInformation?>,
    val isHisInfoAvailable: Boolean,
)
