/*
 * Registers ProductInformationViewModel with Hilt through two Dagger modules. KeyModule adds its
 * class key to the key set, and BindsModule maps that same key to the instance typed as ViewModel.
 */
package app.ixsaria.android.ui.devices.productinformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ProductInformationViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private ProductInformationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductInformationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value itself carries no meaning; the map entry keyed by the class is what matters.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductInformationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductInformationViewModel vm);
  }
}
