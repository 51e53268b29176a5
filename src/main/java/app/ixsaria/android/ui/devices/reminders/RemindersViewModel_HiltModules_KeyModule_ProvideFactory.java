/*
 * Supplies the KeyModule marker as a boxed Boolean through Dagger's Factory interface by
 * delegating to KeyModule.provide.
 */
package app.ixsaria.android.ui.devices.reminders;

import dagger.internal.Factory;

public final class RemindersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RemindersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemindersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder defers creating the single shared factory until create first runs. JVM class
   * initialization guarantees it is built exactly once.
   */
  private static final class InstanceHolder {
    static final RemindersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemindersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
