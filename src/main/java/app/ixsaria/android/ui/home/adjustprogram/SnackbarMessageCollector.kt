/*
 * Resolves each emitted string resource id to text and passes it to onMessageEmitted, or passes
 * null when the fragment has no context.
 */
package app.ixsaria.android.ui.home.adjustprogram

import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarMessageCollector(
    private val onMessageEmitted: (String?) -> Unit,
    private val fragment: AdjustProgramFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onMessageEmitted(fragment.context?.resources?.getString(value))
    }

}
