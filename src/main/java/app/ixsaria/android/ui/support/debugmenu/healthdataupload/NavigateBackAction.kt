/*
 * Wraps backward navigation of the given fragment as a reusable no-argument action.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import app.ixsaria.ui.common.extensions.navigateBack

private class NavigateBackAction(
    private val fragment: DebugHealthDataPayloadsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
