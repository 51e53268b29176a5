package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos

/**
 * Three states for a toggle message: full, available, or none.
 */
enum class ToggleMessageState {
    TOGGLE_FULL,
    TOGGLE_AVAILABLE,
    NONE
}
