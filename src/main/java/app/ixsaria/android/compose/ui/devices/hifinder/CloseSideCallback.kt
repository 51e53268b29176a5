/*
 * Callback object that reports a null side, clearing the current selection.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import app.ixsaria.domain.models.HiSide

internal class CloseSideCallback(
    private val onSideSelected: (HiSide?) -> Unit,
) : () -> Unit {
    override fun invoke() = onSideSelected(null)
}
