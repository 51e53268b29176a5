/*
 * Declares two Dagger modules that register HiConnectionErrorEventViewModel with Hilt's view model
 * map. BindsModule adds the view model itself, typed as ViewModel and keyed lazily by its class
 * name. KeyModule adds a true entry under the same key to the key set, which marks the class as
 * present without building it.
 */
package app.ixsaria.ui.common.ui.common.hierrorhandling;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HiConnectionErrorEventViewModel_HiltModules {
  private HiConnectionErrorEventViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HiConnectionErrorEventViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HiConnectionErrorEventViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HiConnectionErrorEventViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
