package app.ixsaria.android.ui.devices.tapcontrol

import kotlinx.coroutines.flow.Flow

/** What the tap control screen reads of each tap control feature: whether it loads or updates. */
interface TapControlFeatureState {
    val isLoadingFlow: Flow<Boolean>
    val isUpdateInProgressFlow: Flow<Boolean>
}
