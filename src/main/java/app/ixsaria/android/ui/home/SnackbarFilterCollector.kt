/*
 * Forwards each action response to the downstream collector only while the Volume tab is selected.
 */
package app.ixsaria.android.ui.home

import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarFilterCollector(
    private val downstream: FlowCollector<HiActionResponse>,
    private val getSelectedTab: () -> HomeTabType,
) : FlowCollector<HiActionResponse> {
    override suspend fun emit(value: HiActionResponse) {
        // The tab is read again for every value, so responses arriving on another tab are dropped,
        // not held.
        if (getSelectedTab() == HomeTabType.VOLUME) {
            downstream.emit(value)
        }
    }
}
