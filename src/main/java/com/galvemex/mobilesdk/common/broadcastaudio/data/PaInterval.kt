package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.elements.BauNumber

/**
 * The interval between PA (Public Announcement) transmissions, in seconds.
 *
 * - Allowed Range: 1 to 65535 seconds
 *
 * @property rawValue The interval in seconds (1-65535)
 */
data class PaInterval(private val rawValue: String) :
    BauNumber(rawValue, range, "PaInterval") {

    /**
     * Held in the companion so the BauNumber constructor can receive it; both ends inclusive.
     */
    companion object {
        private val range = 1..65535
    }
}
