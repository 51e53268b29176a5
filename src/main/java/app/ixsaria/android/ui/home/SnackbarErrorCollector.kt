package app.ixsaria.android.ui.home

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards one snackbar string resource id downstream per upstream response and ignores the
 * response contents.
 */
internal class SnackbarErrorCollector<T> constructor(
    private val collector: FlowCollector<Int>,
) : FlowCollector<HiActionResponse> {
  // Every response is mapped to the same update error message.
  override suspend fun emit(value: HiActionResponse) {
    collector.emit(R.string.remotecontrol_snackbar_error_update)
  }
}
