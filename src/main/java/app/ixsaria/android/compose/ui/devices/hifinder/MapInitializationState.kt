/*
 * Holds the feature flag alongside three mutable Compose state flags that track how far map setup
 * has progressed.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.runtime.MutableState

data class MapInitializationState(
    val isFindMyHearingAidsEnabled: Boolean,
    var hasMapBeenInitialized: MutableState<Boolean>,
    var hasFeatureStateBeenChanged: MutableState<Boolean>,
    var isActualMapSettingStateConfigured: MutableState<Boolean>
)
