/*
 * Supplies KeyModule's constant true as a Dagger Factory by delegating to KeyModule.provide.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

import dagger.internal.Factory;

public final class DebugHealthDataPayloadsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DebugHealthDataPayloadsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DebugHealthDataPayloadsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only on first use of create(), and Java's class initialisation
   * yields a single shared instance even under concurrent calls.
   */
  private static final class InstanceHolder {
    static final DebugHealthDataPayloadsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugHealthDataPayloadsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
