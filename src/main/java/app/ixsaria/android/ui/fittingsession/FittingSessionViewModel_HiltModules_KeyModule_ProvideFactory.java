/*
 * Exposes the KeyModule boolean as a Dagger factory. Both get and provide forward to
 * FittingSessionViewModel_HiltModules.KeyModule.provide, which returns true, and create hands out
 * one shared instance.
 */
package app.ixsaria.android.ui.fittingsession;

import dagger.internal.Factory;

public final class FittingSessionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FittingSessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same stateless instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FittingSessionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this nested class on first use, so INSTANCE is built when create is first
   * called.
   */
  private static final class InstanceHolder {
    static final FittingSessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FittingSessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
