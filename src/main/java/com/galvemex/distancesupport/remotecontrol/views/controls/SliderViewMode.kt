package com.galvemex.distancesupport.remotecontrol.views.controls

/**
 * Chooses combined or individual slider display, applied through
 * SliderDataControl.propagateModeUp.
 */
enum class SliderViewMode {
    COMBINED,
    INDIVIDUAL
}
