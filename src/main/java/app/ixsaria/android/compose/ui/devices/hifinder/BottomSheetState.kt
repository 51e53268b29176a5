package app.ixsaria.android.compose.ui.devices.hifinder

/**
 * BottomSheetState is an enum representing the different states of a bottom sheet.
 * The states include Hidden, HalfExpanded, and Expanded.
 * Each state has a corresponding draggable space fraction, which determines how much of the screen
 * the bottom sheet occupies in that state.
 */
enum class BottomSheetState {
  Hidden, HalfExpanded, Expanded;

  /**
   * Hidden maps to 0.1 rather than zero, and Expanded to 0.99 rather than the full space.
   */
  val draggableSpaceFraction: Float
    get() = when (this) {
      Hidden -> 0.1f
      HalfExpanded -> 0.5f
      Expanded -> 0.99f
    }
}
