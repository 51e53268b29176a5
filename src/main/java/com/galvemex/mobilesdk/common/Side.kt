package com.galvemex.mobilesdk.common

/**
 * Side on which a hearing device is worn.
 */
enum class Side {
    LEFT,
    RIGHT
}
