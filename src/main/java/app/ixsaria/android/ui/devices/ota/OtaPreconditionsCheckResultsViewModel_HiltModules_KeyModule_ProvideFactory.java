/*
 * Supplies the Boolean true from KeyModule.provide as a Factory. The factory has no state, so
 * create always returns the one shared instance, built when InstanceHolder is first loaded.
 */
package app.ixsaria.android.ui.devices.ota;

import dagger.internal.Factory;

public final class OtaPreconditionsCheckResultsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OtaPreconditionsCheckResultsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OtaPreconditionsCheckResultsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OtaPreconditionsCheckResultsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtaPreconditionsCheckResultsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
