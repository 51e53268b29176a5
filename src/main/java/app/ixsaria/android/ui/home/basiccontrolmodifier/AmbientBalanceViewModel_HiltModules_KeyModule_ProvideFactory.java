/*
 * Supplies the key set's true value. create() always returns one shared instance, built lazily
 * when the holder class is first loaded. get() boxes the boolean from KeyModule.provide() into a
 * Boolean.
 */
package app.ixsaria.android.ui.home.basiccontrolmodifier;

import dagger.internal.Factory;

public final class AmbientBalanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AmbientBalanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AmbientBalanceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AmbientBalanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AmbientBalanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
