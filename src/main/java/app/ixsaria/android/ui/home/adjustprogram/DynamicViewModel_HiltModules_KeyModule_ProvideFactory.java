/*
 * Exposes the KeyModule's constant true as a Dagger Factory of Boolean through one shared
 * instance.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import dagger.internal.Factory;

public final class DynamicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DynamicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder delays building the single instance until the first create() call, and JVM
    // class initialisation builds it only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates, so the module stays the one source of the value.
    return DynamicViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DynamicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DynamicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
