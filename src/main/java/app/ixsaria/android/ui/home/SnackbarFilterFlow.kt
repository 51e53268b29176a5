/*
 * Wraps an action-response flow so that collecting it yields only responses emitted while the
 * Volume tab is selected; SnackbarFilterCollector does the check.
 */
package app.ixsaria.android.ui.home

import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes upstream values on only while [HomeTabType.VOLUME] is selected.
 */
internal class SnackbarFilterFlow(
    private val upstream: Flow<HiActionResponse>,
    private val getSelectedTab: () -> HomeTabType,
) : Flow<HiActionResponse> {
    /**
     * Each collection collects upstream through a new filtering collector wrapped around the
     * caller's.
     */
    override suspend fun collect(collector: FlowCollector<HiActionResponse>) {
        upstream.collect(SnackbarFilterCollector(collector, getSelectedTab))
    }
}
