package com.galvemex.mobilesdk.common

/**
 * Holds one value per side, both of the same type T; a side without a value holds null.
 */
data class SideRelatedPair<out T>(val left: T?, val right: T?)
