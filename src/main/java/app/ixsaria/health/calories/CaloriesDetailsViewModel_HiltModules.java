/*
 * Registers CaloriesDetailsViewModel with Hilt's view model maps. BindsModule puts the bound
 * instance into the map of ViewModels, and KeyModule adds a true entry to the key set. Both are
 * keyed lazily by the same class, so the two entries line up.
 */
package app.ixsaria.health.calories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class CaloriesDetailsViewModel_HiltModules {
  private CaloriesDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CaloriesDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CaloriesDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CaloriesDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
