/*
 * Turns each Boolean emission into the update error snackbar text and passes it to
 * onMessageEmitted.
 */
package app.ixsaria.android.ui.home.adjustprogram

import app.ixsaria.android.common.R

import kotlinx.coroutines.flow.FlowCollector

internal class EqualizationSnackbarCollector(
    private val onMessageEmitted: (String?) -> Unit,
    private val fragment: AdjustProgramFragment
) : FlowCollector<Boolean> {
    /**
     * The value is ignored, and a fragment without a context passes null.
     */
    override suspend fun emit(value: Boolean) {
        onMessageEmitted(fragment.context?.resources?.getString(R.string.remotecontrol_snackbar_error_update))
    }

}
