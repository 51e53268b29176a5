/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean; create returns one shared instance, and
 * get returns the module's true value.
 */
package app.ixsaria.android.ui.support.fdainformation;

import dagger.internal.Factory;

public final class FdaInformationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from provide into a Boolean.
    return provide();
  }

  public static FdaInformationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FdaInformationBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE only when create first touches it.
   */
  private static final class InstanceHolder {
    static final FdaInformationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FdaInformationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
