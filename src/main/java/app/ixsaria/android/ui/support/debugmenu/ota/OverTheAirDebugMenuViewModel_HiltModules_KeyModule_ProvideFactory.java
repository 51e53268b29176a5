/*
 * Wraps KeyModule.provide() as a Factory<Boolean>. Both get() and the static provide() return its
 * constant true, and create() always returns the one shared instance.
 */
package app.ixsaria.android.ui.support.debugmenu.ota;

import dagger.internal.Factory;

public final class OverTheAirDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OverTheAirDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OverTheAirDebugMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds this instance the first time create() triggers class initialisation, which is
   * lazy and thread-safe.
   */
  private static final class InstanceHolder {
    static final OverTheAirDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OverTheAirDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
