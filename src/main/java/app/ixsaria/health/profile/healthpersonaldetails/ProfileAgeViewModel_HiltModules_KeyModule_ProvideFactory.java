/*
 * Supplies the key-set flag for ProfileAgeViewModel. get and provide both delegate to
 * KeyModule.provide, which returns true, and create returns a single shared factory.
 */
package app.ixsaria.health.profile.healthpersonaldetails;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProfileAgeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileAgeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileAgeViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder defers building INSTANCE until the first create call. JVM class
  // initialization runs only once, so every caller receives the same instance.
  private static final class InstanceHolder {
    static final ProfileAgeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileAgeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
