/*
 * Registers FdaInformationViewModel in Hilt's view model maps. KeyModule puts the class key into
 * the key set with a true marker, and BindsModule maps the same key to the FdaInformationViewModel
 * instance as a ViewModel.
 */
package app.ixsaria.android.ui.account.legalconsent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class FdaInformationViewModel_HiltModules {
  private FdaInformationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FdaInformationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters; the value is always true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FdaInformationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FdaInformationViewModel vm);
  }
}
