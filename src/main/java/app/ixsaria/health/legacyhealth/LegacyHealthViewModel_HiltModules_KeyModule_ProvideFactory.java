/*
 * Adapts KeyModule.provide() to a Dagger Factory of Boolean. Both get() and the static provide()
 * delegate to it, so every call returns true. create() always returns the same instance, kept in
 * InstanceHolder and initialised by the JVM on first access.
 */
package app.ixsaria.health.legacyhealth;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LegacyHealthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LegacyHealthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LegacyHealthViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LegacyHealthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LegacyHealthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
