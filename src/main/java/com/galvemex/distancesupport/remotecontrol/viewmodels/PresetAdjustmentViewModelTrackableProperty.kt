/*
 * Enumerates the keys that name a changed property, as passed to the notifier's logging callback
 * and to notifySingle.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

enum class PresetAdjustmentViewModelTrackableProperty {
    TITLE_DI,
    VOLUME_DI,
    FREQUENCY_DI,
    FOCUS_NOISE_REDUCTION_DI,
    SOFT_LOUD_SOUNDS_DI,
    AMBIENT_BALANCE_DI,
    TINNITUS_NOISER_DI,
    MODIFIER_TEMPLATES_DI,
    PRESET_ADJUSTMENT_ENABLED,
    PRESET_UPDATE_ENABLED,
    PRESET_ADD_ENABLED,
    LAST_ERROR,
}
