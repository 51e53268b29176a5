/*
 * Change keys for display items and adjustment flags. They are internal, so they are visible only
 * within this module.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

internal enum class PAVMProperty : AVMProperty {
    TITLE_DI,
    VOLUME_DI,
    FREQUENCY_DI,
    FOCUS_NOISE_REDUCTION_DI,
    SOFT_LOUD_SOUNDS_DI,
    MODIFIER_TEMPLATES_DI,
    PRESET_UPDATE_ENABLED,
    ADJUSTMENT_SESSION_STARTED,
}
