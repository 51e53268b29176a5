/*
 * Supplies the KeyModule marker to Dagger as a Factory. Both get() and the static provide()
 * delegate to KeyModule.provide(), so every call returns true.
 */
package app.ixsaria.android.ui.home.common;

import dagger.internal.Factory;

public final class AdjustProgramExternalActionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdjustProgramExternalActionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns one shared instance. The holder class creates it lazily on first access, and sharing
    // is possible because the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdjustProgramExternalActionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AdjustProgramExternalActionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdjustProgramExternalActionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
