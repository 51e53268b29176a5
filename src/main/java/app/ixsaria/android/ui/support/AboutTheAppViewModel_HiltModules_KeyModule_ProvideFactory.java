/*
 * Supplies the AboutTheAppViewModel key-set marker as a Factory<Boolean>. get() delegates to
 * KeyModule.provide() and always yields true. create() returns one shared instance, built lazily
 * in the nested holder the first time create() runs.
 */
package app.ixsaria.android.ui.support;

import dagger.internal.Factory;

public final class AboutTheAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AboutTheAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AboutTheAppViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AboutTheAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutTheAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
