/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean; create returns one shared instance
 * built lazily in InstanceHolder, and get returns true.
 */
package app.ixsaria.android.ui.support.latestupdate;

import dagger.internal.Factory;

public final class OsVersionRequirementsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from provide into a Boolean.
    return provide();
  }

  public static OsVersionRequirementsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OsVersionRequirementsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OsVersionRequirementsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OsVersionRequirementsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
