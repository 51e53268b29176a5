/*
 * Registers AmbientBalanceViewModel in Hilt's view-model map. BindsModule files the view model as
 * a ViewModel under its class key, and KeyModule adds that same key to the key set with the
 * constant true. The two entries only pair up because both use the same class key.
 */
package app.ixsaria.android.ui.home.basiccontrolmodifier;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AmbientBalanceViewModel_HiltModules {
  private AmbientBalanceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AmbientBalanceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AmbientBalanceViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AmbientBalanceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
