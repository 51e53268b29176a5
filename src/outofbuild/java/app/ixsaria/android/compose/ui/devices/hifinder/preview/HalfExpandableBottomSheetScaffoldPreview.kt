/*
 * Shows the half-expandable bottom sheet scaffold in a tooling preview. It opens half expanded,
 * shows the drag handle and has no content under or inside the sheet. The sheet state, interaction
 * source and top-padding holder are created first. They are then bundled into one
 * BottomSheetConfiguration, which is the only setup the scaffold receives.
 */
package app.ixsaria.android.compose.ui.devices.hifinder.preview

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import app.ixsaria.android.compose.ui.devices.hifinder.BottomSheetConfiguration
import app.ixsaria.android.compose.ui.devices.hifinder.BottomSheetState
import app.ixsaria.android.compose.ui.devices.hifinder.HalfExpandableBottomSheetScaffold
import app.ixsaria.android.compose.ui.devices.hifinder.rememberHalfExpandableBottomSheetState

@Preview
@Composable
fun HalfExpandableBottomSheetScaffoldPreview() {
    // Passing HalfExpanded as the initial value fixes which sheet position the preview shows.
    val sheetState = rememberHalfExpandableBottomSheetState(
        initialValue = BottomSheetState.HalfExpanded,
    )
    // remember keeps this interaction source and the padding state below across recompositions of
    // the preview.
    val interactionSource = remember { MutableInteractionSource() }
    // The padding is a MutableIntState starting at 0 rather than a plain Int, so its value can
    // change after the configuration holds it.
    val topPadding = remember { mutableIntStateOf(0) }
    val config = BottomSheetConfiguration(
        bottomSheetState = sheetState,
        topPadding = topPadding,
        contentUnderBottomSheet = {},
        showDragHandle = true,
        interactionSource = interactionSource
    )

    // Both this trailing lambda and contentUnderBottomSheet are empty, so the preview shows the
    // scaffold with no content.
    HalfExpandableBottomSheetScaffold(
        configuration = config,
        modifier = Modifier.fillMaxSize()
    ) {

    }
}
