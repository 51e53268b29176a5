/*
 * Supplies KeyModule's constant true as a Dagger Factory by delegating to KeyModule.provide.
 */
package app.ixsaria.android.ui.support.debugmenu.findmyhearingaids;

import dagger.internal.Factory;

public final class FindMyHearingAidsDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FindMyHearingAidsDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised only on first use of create(), and Java's class
    // initialisation yields a single shared instance even under concurrent calls.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FindMyHearingAidsDebugMenuViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FindMyHearingAidsDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindMyHearingAidsDebugMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
