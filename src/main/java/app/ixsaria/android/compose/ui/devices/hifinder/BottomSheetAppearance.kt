package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ixsaria.android.compose.themes.LocalAppTheme

/**
 * BottomSheetAppearance holds the visual characteristics of a bottom sheet.
 * It includes the background color and whether to display a handle at the top of the sheet.
 *
 * Use the factory method [default] to create an instance with the default appearance.
 *
 * @property backgroundColor The background color of the bottom sheet.
 * @property withHandle A boolean flag indicating whether to display a handle at the top of the sheet.
 */
data class BottomSheetAppearance private constructor(
  val backgroundColor: Color,
  val withHandle: Boolean
) {

  /**
   * The constructor is private, so code outside this class gets instances through default().
   */
  companion object {
    /**
     * Creates a default [BottomSheetAppearance] with
     * background color set to the surface color from the current theme
     * and withHandle set to true.
     *
     * @return Default [BottomSheetAppearance] instance.
     */
    @Composable
    fun default(): BottomSheetAppearance {
      // The theme is read through a composition local, which is why default() must be @Composable;
      // the color follows the theme provided where it is called.
      val backgroundColor = LocalAppTheme.current.colors.get("surface")

      return BottomSheetAppearance(
        backgroundColor = backgroundColor,
        withHandle = true
      )
    }
  }
}
