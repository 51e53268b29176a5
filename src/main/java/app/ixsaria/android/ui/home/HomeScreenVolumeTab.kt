package app.ixsaria.android.ui.home

import androidx.compose.runtime.MutableState
import app.ixsaria.android.compose.model.HomeTabType

/**
 * Selects the Volume tab only when it is not already active.
 */
internal suspend fun selectVolumeTabIfNeeded(selectedTab: MutableState<HomeTabType>) {
    // Returns early when VOLUME is already selected, so the state is written only on change.
    if (selectedTab.value == HomeTabType.VOLUME) return
    selectedTab.value = HomeTabType.VOLUME
}
