package com.galvemex.mobilesdk.common.broadcastaudio.data

/**
 * Represents the BIS_Sync value in the BASE layer.
 * This value defines the preferred list of BIS indices to synchronize with.
 */
data class BisSync(
    private val encoded: String
) {
    /**
     * This runs before the init check, so empty or non-hex input throws NumberFormatException
     * here.
     */
    val raw: Long = encoded.toULong(16).toLong()

    val isNoPreference: Boolean
        get() = raw.toInt() == 0xFFFFFFFF.toInt()

    val bisIndices: List<Int>
        get() = if (isNoPreference) {
            emptyList()
        } else {
            (1..31).filter { (raw and (1L shl (it - 1))) != 0L }
        }

    init {
        require(
            encoded.uppercase() == "FFFFFFFF" || encoded.length <= MAX_LENGTH
        ) { "BIS_Sync must be 8-digit hex or 'FFFFFFFF'" }
    }

    override fun toString(): String = encoded

    companion object {
        private const val MAX_LENGTH = 8
    }
}
