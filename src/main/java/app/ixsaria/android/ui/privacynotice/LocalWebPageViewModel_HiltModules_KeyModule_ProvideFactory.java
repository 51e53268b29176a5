/*
 * Serves KeyModule's constant true as a Dagger Factory of Boolean. create returns one shared
 * instance that lives in a holder class initialised on first use. get boxes the result of the
 * static provide.
 */
package app.ixsaria.android.ui.privacynotice;

import dagger.internal.Factory;

public final class LocalWebPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocalWebPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocalWebPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LocalWebPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalWebPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
