/*
 * Wraps one stored navigation direction as a no-argument action that navigates the given fragment
 * there when invoked.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.navigation.NavDirections

import app.ixsaria.ui.common.extensions.navigate

private class NavigateAction(
    private val fragment: DebugHealthDataPayloadsFragment,
    private val direction: NavDirections,
) : () -> Unit {
    override fun invoke(): Unit = fragment.navigate(direction)
}
