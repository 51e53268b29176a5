/*
 * Registers HealthProfileTourViewModel with Hilt's view model map under a lazily resolved class
 * key.
 */
package app.ixsaria.health.healthprofile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HealthProfileTourViewModel_HiltModules {
  private HealthProfileTourViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected view model into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HealthProfileTourViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HealthProfileTourViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the key set; the true value only marks membership.
     */
    @Provides
    @IntoMap
    @LazyClassKey(HealthProfileTourViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
