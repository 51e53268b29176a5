/*
 * Hides the given half-expandable bottom sheet; callable only from a coroutine.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

private suspend fun hideBottomSheetOnScroll(
    halfExpandableBottomSheetState: HalfExpandableBottomSheetState
) {
    halfExpandableBottomSheetState.hide()
}
