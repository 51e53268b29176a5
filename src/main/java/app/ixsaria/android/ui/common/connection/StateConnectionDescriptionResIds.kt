/*
 * Pairs a visible label string with its accessibility text counterpart.
 */
package app.ixsaria.android.ui.common.connection

import androidx.annotation.StringRes

data class StateConnectionDescriptionResIds(
    @StringRes val visualDescriptionResId: Int,
    @StringRes val audioDescriptionResId: Int
)
