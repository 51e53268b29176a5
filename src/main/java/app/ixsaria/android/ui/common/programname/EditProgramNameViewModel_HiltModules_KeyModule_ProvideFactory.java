/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create always returns one shared
 * instance held in a nested holder class, which the JVM initializes only on first use, and get
 * returns the boxed true.
 */
package app.ixsaria.android.ui.common.programname;

import dagger.internal.Factory;

public final class EditProgramNameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditProgramNameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditProgramNameViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EditProgramNameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditProgramNameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
