/*
 * Supplies the KeyModule marker as a boxed Boolean through Dagger's Factory interface by
 * delegating to KeyModule.provide.
 */
package app.ixsaria.android.ui.devices.tapcontrol;

import dagger.internal.Factory;

public final class AcceptEndCallOrAcceptStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AcceptEndCallOrAcceptStreamViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AcceptEndCallOrAcceptStreamViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder defers creating the single shared factory until create first runs. JVM class
   * initialization guarantees it is built exactly once.
   */
  private static final class InstanceHolder {
    static final AcceptEndCallOrAcceptStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AcceptEndCallOrAcceptStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
