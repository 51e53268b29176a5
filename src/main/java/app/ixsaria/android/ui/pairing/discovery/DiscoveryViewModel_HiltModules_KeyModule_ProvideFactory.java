/*
 * Serves KeyModule's constant true flag as a Dagger Factory. create returns one shared instance
 * kept in InstanceHolder, which the JVM initialises on first use. get boxes the flag into a
 * Boolean.
 */
package app.ixsaria.android.ui.pairing.discovery;

import dagger.internal.Factory;

public final class DiscoveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscoveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscoveryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DiscoveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoveryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
