/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean for the view model key set. create()
 * returns one shared instance from InstanceHolder, which the JVM initializes on first use. get()
 * boxes the constant true that provide() returns.
 */
package app.ixsaria.android.ui.home.auracast;

import dagger.internal.Factory;

public final class AuracastAssistantViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuracastAssistantViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuracastAssistantViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AuracastAssistantViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuracastAssistantViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
