/*
 * Text-field change handler for one metric's offset: stores the typed text in the row's state
 * first, then passes that same string to the view model's updateOffset.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.runtime.MutableState

import app.ixsaria.domain.models.health.FitnessMetricKind


class OffsetChangeHandler(
    private val offsetState: MutableState<String>,
    private val fragment: DebugHealthDataUploadFragment,
    private val metric: FitnessMetricKind
) : Function1<String, Unit> {
    override fun invoke(offset: String) {
        offsetState.value = offset
        fragment.viewModel.updateOffset(metric, offsetState.value)
    }
}
