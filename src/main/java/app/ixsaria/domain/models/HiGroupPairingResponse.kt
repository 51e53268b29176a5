/*
 * Holds pairing responses keyed by side. The public constructor derives isBinaural from the list
 * size, and copy() goes through the private constructor to keep that flag.
 */
package app.ixsaria.domain.models

import app.ixsaria.domain.common.DeviceInfoConstants

class HiGroupPairingResponse {
    private val isBinaural: Boolean
    val leftHiPairingResponse: HiPairingResponse?
        get() = hiPairingResponseMap[HiSide.LEFT]

    val rightHiPairingResponse: HiPairingResponse?
        get() = hiPairingResponseMap[HiSide.RIGHT]

    private var hiPairingResponseMap: MutableMap<HiSide?, HiPairingResponse>

    constructor(hiPairingResponse: List<HiPairingResponse>) {
        isBinaural = hiPairingResponse.size == DeviceInfoConstants.BINAURAL_GROUP_SIZE
        // Responses that share a side, null included, collapse to the last one, so the map can
        // hold fewer entries than the list.
        hiPairingResponseMap = hiPairingResponse.associateBy { it.hiSide }.toMutableMap()
    }

    private constructor(
        isBinaural: Boolean,
        eitherHiPairingResponse: Map<HiSide?, HiPairingResponse>,
    ) {
        this.isBinaural = isBinaural
        hiPairingResponseMap = eitherHiPairingResponse.toMutableMap()
    }

    /**
     * An empty group counts as complete, since all is true when there are no values.
     */
    fun isPairingComplete(): Boolean = hiPairingResponseMap.values.all { it.isPairedOrFailed }

    fun copy() = HiGroupPairingResponse(
        isBinaural = isBinaural,
        eitherHiPairingResponse = hiPairingResponseMap,
    )
}
