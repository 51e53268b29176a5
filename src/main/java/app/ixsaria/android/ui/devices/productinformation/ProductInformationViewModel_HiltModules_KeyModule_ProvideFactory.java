/*
 * Supplies the boolean KeyModule contributes for ProductInformationViewModel, always true. create
 * returns one shared instance, built on first use of the nested holder class, and get delegates to
 * provide, which calls KeyModule.provide.
 */
package app.ixsaria.android.ui.devices.productinformation;

import dagger.internal.Factory;

public final class ProductInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductInformationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProductInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
