/*
 * A Dagger factory that supplies the key module's true value. Both get and the static provide
 * method defer to the key module, so every call yields true.
 */
package app.ixsaria.android.ui.support.debugmenu.payload;

import dagger.internal.Factory;

public final class PayloadDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PayloadDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared factory. It is created the first time the holder class is
    // initialised, which Java does when create first touches it.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PayloadDebugMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays creating INSTANCE until it is first used. Java's class initialisation
   * guarantees only one instance exists.
   */
  private static final class InstanceHolder {
    static final PayloadDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayloadDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
