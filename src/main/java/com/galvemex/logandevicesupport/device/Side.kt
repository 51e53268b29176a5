package com.galvemex.logandevicesupport.device

/**
 * The ear a device is fitted to.
 */
enum class Side {
    LEFT,
    RIGHT
}
