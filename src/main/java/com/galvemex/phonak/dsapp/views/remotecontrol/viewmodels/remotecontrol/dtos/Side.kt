package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos

/**
 * Names a side: left, right, or both together.
 */
enum class Side {
    LEFT,
    RIGHT,
    BOTH
}
