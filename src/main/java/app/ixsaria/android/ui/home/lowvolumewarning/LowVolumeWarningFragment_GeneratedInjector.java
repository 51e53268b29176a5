/*
 * Declares the hook through which a Hilt component injects fields into a LowVolumeWarningFragment.
 */
package app.ixsaria.android.ui.home.lowvolumewarning;

public interface LowVolumeWarningFragment_GeneratedInjector {
  void injectLowVolumeWarningFragment(LowVolumeWarningFragment lowVolumeWarningFragment);
}
