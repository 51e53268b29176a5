/*
 * Supplies the key-set flag for ProfileHeightViewModel. get and provide both return
 * KeyModule.provide, which is true, and create always returns the same factory object.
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
public final class ProfileHeightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileHeightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileHeightViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is created when the JVM first initializes this holder during a create call. That
  // initialization happens once, so there is exactly one factory object.
  private static final class InstanceHolder {
    static final ProfileHeightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileHeightViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
