/*
 * Wraps DeletableProgramsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory<Boolean>.
 * create() always returns the single instance that the InstanceHolder class builds on first
 * access, and each get() returns the boxed constant true.
 */
package app.ixsaria.android.ui.home.savenewprogram;

import dagger.internal.Factory;

public final class DeletableProgramsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeletableProgramsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeletableProgramsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DeletableProgramsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeletableProgramsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
