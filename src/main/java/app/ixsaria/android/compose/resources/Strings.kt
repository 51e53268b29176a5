/*
 * Resolves localized text during composition: a label for each HiSide value, and any string by
 * resource id.
 */
package app.ixsaria.android.compose.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiSide

object Strings {
    @Composable
    fun sideText(hiSide: HiSide): String = when (hiSide) {
        HiSide.LEFT -> stringResource(R.string.devices_left_label)
        HiSide.RIGHT -> stringResource(R.string.devices_right_label)
    }

    /**
     * Ids of zero or below skip stringResource and return an empty string, so getString(0) gives
     * "" without a resource lookup.
     */
    @Composable
    fun getString(stringId: Int): String = if (stringId > 0) stringResource(stringId) else ""
}
