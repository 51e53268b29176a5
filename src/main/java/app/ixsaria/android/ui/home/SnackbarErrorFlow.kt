/*
 * Turns each upstream response into the same snackbar error string resource ID.
 */
package app.ixsaria.android.ui.home

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarErrorFlow constructor(
    private val upstream: Flow<HiActionResponse>,
) : Flow<Int> {
  public override suspend fun collect(collector: FlowCollector<Int>) {
    // Each collect call starts a fresh upstream collection.
    upstream.collect(SnackbarErrorCollector<HiActionResponse>(collector))
  }
}
