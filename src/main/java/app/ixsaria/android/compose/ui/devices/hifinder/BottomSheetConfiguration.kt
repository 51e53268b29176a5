package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

/**
 * BottomSheetConfiguration is a data class that holds the necessary configuration for a bottom sheet.
 * It includes the state of the bottom sheet, the visible height of the sheet, the content of the sheet,
 * the visibility of the sheet, and the interaction source for user interactions with the sheet.
 *
 * @property bottomSheetState The state of the bottom sheet.
 * @property sheetVisibleHeight The current height of the bottom sheet.
 * @property bottomSheetContent The content of the bottom sheet.
 * @property showBottomSheet A boolean flag indicating whether the bottom sheet is visible.
 * @property mutableInteractionSource The interaction source for user interactions with the bottom sheet.
 */
data class BottomSheetConfiguration(
    val bottomSheetState: HalfExpandableBottomSheetState,
    val sheetVisibleHeight: MutableIntState,
    val bottomSheetContent: @Composable BoxScope.() -> Unit,
    val showBottomSheet: Boolean,
    val mutableInteractionSource: MutableInteractionSource
)
