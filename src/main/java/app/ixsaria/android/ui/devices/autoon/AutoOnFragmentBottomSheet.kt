/*
 * Shows the auto-on instructions in a bottom sheet, taking the drawable from the app module and
 * the strings from the common module through the CommonR alias.
 */
package app.ixsaria.android.ui.devices.autoon

import androidx.compose.runtime.Composable
import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.ui.commonscreens.BottomSheetInstructionsScreen

/**
 * Instructions sheet for auto on: title, illustration and description.
 */
@Composable
fun AutoOnFragmentBottomSheet(onDismiss: () -> Unit) {
    // The close button calls the dismiss callback that DynamicBottomSheet hands to its content,
    // which shadows the outer onDismiss of the same name.
    DynamicBottomSheet(
        onDismiss = onDismiss
    ) { onDismiss ->
        BottomSheetInstructionsScreen(
            onCloseButtonClick = onDismiss,
            titleResId = CommonR.string.autoon_instructions_title,
            imageResId = R.drawable.ic_illustration_auto_on,
            descriptionResId = CommonR.string.autoon_instructions_detailtext
        )
    }
}
