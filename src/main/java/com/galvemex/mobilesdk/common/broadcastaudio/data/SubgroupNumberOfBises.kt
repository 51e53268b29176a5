package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.elements.BauNumber

/**
 * The number of BISes in the subgroup being described.
 *
 * - Allowed Range: 1 to 31 BISes
 *
 * @property rawValue The number of BISes as a string (1-31)
 */
data class SubgroupNumberOfBises(private val rawValue: String) :
    BauNumber(rawValue, range, "SubgroupNumberOfBises") {

    /**
     * Held in the companion so the BauNumber constructor can receive it; both ends inclusive.
     */
    companion object {
        private val range = 1..31
    }
}
