/*
 * Registers FdaInformationBottomSheetViewModel with Hilt's view model lookup through two Dagger
 * modules keyed by the same class. BindsModule maps the class key to the ViewModel binding.
 * KeyModule adds a true flag under that key to the Hilt key set.
 */
package app.ixsaria.android.ui.support.fdainformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class FdaInformationBottomSheetViewModel_HiltModules {
  /**
   * Private constructor; the outer class only groups the two nested modules.
   */
  private FdaInformationBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FdaInformationBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FdaInformationBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FdaInformationBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true marks the class key's entry in the key set; the key identifies the view
      // model.
      return true;
    }
  }
}
