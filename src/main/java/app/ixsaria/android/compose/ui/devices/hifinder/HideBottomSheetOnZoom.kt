/*
 * Same body as the scroll variant: hides the sheet from a coroutine.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

private suspend fun hideBottomSheetOnZoom(
    halfExpandableBottomSheetState: HalfExpandableBottomSheetState
) {
    halfExpandableBottomSheetState.hide()
}
