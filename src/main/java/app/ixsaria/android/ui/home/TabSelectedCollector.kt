/*
 * On each emitted signal, waits the shared debounce delay and then selects the volume tab.
 */
package app.ixsaria.android.ui.home

import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.ui.common.ui.common.Constants
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class TabSelectedCollector<T> constructor(
    private val changeSelectedTabState: (HomeTabType) -> Unit,
) : FlowCollector<Unit> {

  override suspend fun emit(value: Unit) {
    // The delay suspends this collector, so the upstream emitter waits as well.
    delay(Constants.debounceDelay)
    changeSelectedTabState(HomeTabType.VOLUME)
  }
}
