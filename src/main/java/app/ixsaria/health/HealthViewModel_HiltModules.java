/*
 * Registers HealthViewModel under its class key twice. BindsModule puts the instance into a map of
 * ViewModel, and KeyModule puts true under that key into a separate key set.
 */
package app.ixsaria.health;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HealthViewModel_HiltModules {
  private HealthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HealthViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HealthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, because the key set uses only the key and not the value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(HealthViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
