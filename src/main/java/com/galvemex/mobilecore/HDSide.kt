package com.galvemex.mobilecore

/**
 * Side a hearing device is fitted to. The ordinal is the fitting side byte the bridge takes
 * (0 = left, 1 = right).
 */
enum class HDSide {
    Left,
    Right
}
