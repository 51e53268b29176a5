/*
 * Builds one fixed instance of the instructions bottom sheet from tap-control strings and a
 * tap-control illustration drawable, passing every text as a string resource id.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.R.drawable as AppDrawables
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.ui.commonscreens.BottomSheetInstructionsWithCollapsibleSectionsScreen
import app.ixsaria.android.compose.ui.commonscreens.CollapsibleSectionData

/**
 * Renders the sheet with a single collapsible section. The callback is a no-op, so tapping the
 * button does nothing here.
 */
@Composable
fun BottomSheetInstructionsWithCollapsibleSectionsScreenPreview() {
    // Unlike the other previews in this package, this call is not wrapped in AppTheme, and the
    // section's body text goes through the parameter named description rather than
    // descriptionResId.
    BottomSheetInstructionsWithCollapsibleSectionsScreen(
        titleResId = R.string.tapcontrol_instructions_title,
        imageResId = AppDrawables.ic_illustration_tap_control,
        descriptionResId = R.string.tapcontrol_instructions_description,
        sectionData = listOf(
            CollapsibleSectionData(
                subtitleResId = R.string.tapcontrol_instructions_feature1_title,
                description = R.string.tapcontrol_instructions_feature1_description,
            ),
        ),
        onGotItClicked = {},
    )
}
