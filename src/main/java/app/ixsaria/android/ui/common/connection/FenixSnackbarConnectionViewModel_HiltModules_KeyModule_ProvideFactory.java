/*
 * Supplies the KeyModule key-set entry for FenixSnackbarConnectionViewModel as a Dagger factory,
 * delegating to KeyModule.provide.
 */
package app.ixsaria.android.ui.common.connection;

import dagger.internal.Factory;

public final class FenixSnackbarConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from provide into the Boolean that the Factory interface
    // returns.
    return provide();
  }

  public static FenixSnackbarConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FenixSnackbarConnectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FenixSnackbarConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FenixSnackbarConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
