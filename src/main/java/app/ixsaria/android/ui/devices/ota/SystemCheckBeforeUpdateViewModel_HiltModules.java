/*
 * Registers SystemCheckBeforeUpdateViewModel with Hilt's view model lookup. BindsModule puts the
 * view model into the map tagged HiltViewModelMap under its class key, and KeyModule adds that
 * same class key with the value true to the key set map, so both must name the same class.
 */
package app.ixsaria.android.ui.devices.ota;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SystemCheckBeforeUpdateViewModel_HiltModules {
  private SystemCheckBeforeUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SystemCheckBeforeUpdateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SystemCheckBeforeUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SystemCheckBeforeUpdateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
