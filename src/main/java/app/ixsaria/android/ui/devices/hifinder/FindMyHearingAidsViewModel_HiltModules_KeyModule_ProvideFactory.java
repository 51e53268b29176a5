/*
 * Supplies the constant true that KeyModule adds to the key set, delegating to KeyModule.provide
 * on each get; create returns one shared instance, since the factory is stateless.
 */
package app.ixsaria.android.ui.devices.hifinder;

import dagger.internal.Factory;

public final class FindMyHearingAidsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FindMyHearingAidsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FindMyHearingAidsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds INSTANCE on first use, and JVM class initialization makes that happen
   * once and thread-safely.
   */
  private static final class InstanceHolder {
    static final FindMyHearingAidsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindMyHearingAidsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
