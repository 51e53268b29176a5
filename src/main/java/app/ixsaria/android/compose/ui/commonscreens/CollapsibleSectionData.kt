/*
 * Pairs the title and description string resource ids for one collapsible section.
 */
package app.ixsaria.android.compose.ui.commonscreens

import androidx.annotation.StringRes

data class CollapsibleSectionData(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int
)
