package com.galvemex.mobilecore.protocols.frog.frames

/**
 * A data frame after the start frame: message bytes only, without the size byte.
 */
internal class ContinuationDataFrame private constructor(data: UByteArray) : DataFrame(data) {
    companion object {
        fun fromData(data: UByteArray): ContinuationDataFrame = ContinuationDataFrame(data)
    }
}
