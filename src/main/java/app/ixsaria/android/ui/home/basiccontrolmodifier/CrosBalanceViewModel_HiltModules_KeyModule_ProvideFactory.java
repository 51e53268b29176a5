/*
 * Supplies the constant true for the key set. create() always returns one instance held by a
 * holder class that is initialized on first use, and get() autoboxes KeyModule.provide() into a
 * Boolean.
 */
package app.ixsaria.android.ui.home.basiccontrolmodifier;

import dagger.internal.Factory;

public final class CrosBalanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CrosBalanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CrosBalanceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CrosBalanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrosBalanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
