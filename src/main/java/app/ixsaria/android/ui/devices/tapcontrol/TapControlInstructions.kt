/*
 * Shows the tap control instructions as the shared bottom sheet screen with collapsible sections.
 * The title, subtitle and illustration are fixed here, while the sections and the close action
 * come from the caller.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import androidx.compose.runtime.Composable
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.ui.commonscreens.BottomSheetInstructionsWithCollapsibleSectionsScreen
import app.ixsaria.android.compose.ui.commonscreens.CollapsibleSectionData

/**
 * Instructions sheet for tap control: illustration, description and the given sections.
 */
@Composable
fun TapControlInstructions(
    collapsibleSectionDataList: List<CollapsibleSectionData>,
    onBack: () -> Unit,
) {
    // onBack is wired only to the close button, so closing the sheet is left to whatever the
    // caller passes.
    BottomSheetInstructionsWithCollapsibleSectionsScreen(
        titleResId = CommonR.string.tapcontrol_instructions_title,
        subtitleResId = CommonR.string.tapcontrol_instructions_description,
        iconResId = R.drawable.ic_illustration_tap_control,
        collapsibleSectionDataList = collapsibleSectionDataList,
        onCloseButtonClick = onBack,
    )
}
