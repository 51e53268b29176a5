/*
 * Supplies the KeyModule's true value as a Dagger Factory. create() returns one shared instance
 * from a holder class that the JVM initializes on first use, and get() delegates to
 * KeyModule.provide().
 */
package app.ixsaria.android.ui.devices.ota;

import dagger.internal.Factory;

public final class OtaRunningUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OtaRunningUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OtaRunningUpdateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OtaRunningUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtaRunningUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
