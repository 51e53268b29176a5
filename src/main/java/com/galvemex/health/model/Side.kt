package com.galvemex.health.model

/**
 * Side of the head a hearing aid is fitted to.
 */
enum class Side {
    LEFT,
    RIGHT,
}
