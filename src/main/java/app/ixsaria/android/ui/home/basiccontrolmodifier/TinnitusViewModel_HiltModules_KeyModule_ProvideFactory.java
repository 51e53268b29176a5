/*
 * Supplies the key set's true value. create() returns one shared instance, initialized lazily by
 * the holder class. get() boxes the boolean from KeyModule.provide() into a Boolean.
 */
package app.ixsaria.android.ui.home.basiccontrolmodifier;

import dagger.internal.Factory;

public final class TinnitusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TinnitusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TinnitusViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TinnitusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TinnitusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
