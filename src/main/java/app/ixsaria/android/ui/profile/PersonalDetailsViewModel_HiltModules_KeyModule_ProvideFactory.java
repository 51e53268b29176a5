/*
 * Serves KeyModule's constant true as a Dagger Factory of Boolean. create always returns one
 * shared instance, built when the holder class is first used. get boxes the value from the static
 * provide, which delegates to KeyModule.
 */
package app.ixsaria.android.ui.profile;

import dagger.internal.Factory;

public final class PersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PersonalDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
