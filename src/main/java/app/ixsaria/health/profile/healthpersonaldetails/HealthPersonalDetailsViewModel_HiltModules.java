/*
 * Registers HealthPersonalDetailsViewModel in the container's view-model maps under a lazy class
 * key. BindsModule adds the view model itself as a ViewModel entry, and KeyModule adds a true flag
 * to the key set under the same key.
 */
package app.ixsaria.health.profile.healthpersonaldetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HealthPersonalDetailsViewModel_HiltModules {
  private HealthPersonalDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HealthPersonalDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HealthPersonalDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HealthPersonalDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of this entry under the class key matters, not the value.
      return true;
    }
  }
}
