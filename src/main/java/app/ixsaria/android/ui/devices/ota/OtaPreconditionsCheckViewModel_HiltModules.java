/*
 * Registers OtaPreconditionsCheckViewModel in Hilt's view-model map under a lazy class key.
 * BindsModule binds the view model to that key as a ViewModel. KeyModule puts true under the same
 * key in the key set, marking the view model as one Hilt can supply.
 */
package app.ixsaria.android.ui.devices.ota;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class OtaPreconditionsCheckViewModel_HiltModules {
  private OtaPreconditionsCheckViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OtaPreconditionsCheckViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OtaPreconditionsCheckViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OtaPreconditionsCheckViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
