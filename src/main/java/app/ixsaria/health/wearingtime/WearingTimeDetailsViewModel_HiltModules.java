/*
 * Registers WearingTimeDetailsViewModel with Hilt through two Dagger modules: BindsModule puts it
 * into the class-keyed ViewModel map, and KeyModule adds that same class key, with a constant true
 * value, to the key set marking ViewModels Hilt may create.
 */
package app.ixsaria.health.wearingtime;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class WearingTimeDetailsViewModel_HiltModules {
  private WearingTimeDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WearingTimeDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WearingTimeDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WearingTimeDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
