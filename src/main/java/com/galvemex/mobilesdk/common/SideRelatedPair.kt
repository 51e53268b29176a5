package com.galvemex.mobilesdk.common

/**
 * Holds one value per side, both of the same type T.
 */
data class SideRelatedPair<T>(val left: T, val right: T)
