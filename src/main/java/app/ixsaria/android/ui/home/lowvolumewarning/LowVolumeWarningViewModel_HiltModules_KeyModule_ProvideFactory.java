/*
 * Exposes the KeyModule marker as a Dagger Factory. Both get() and the static provide() delegate
 * to KeyModule.provide(), so every call returns true.
 */
package app.ixsaria.android.ui.home.lowvolumewarning;

import dagger.internal.Factory;

public final class LowVolumeWarningViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one stateless shared instance, created lazily on first access through the holder
   * class.
   */
  public static LowVolumeWarningViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LowVolumeWarningViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LowVolumeWarningViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LowVolumeWarningViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
