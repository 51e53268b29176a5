/*
 * Registers HealthLogsViewModel under its class key twice. BindsModule puts the instance into a
 * map of ViewModel, and KeyModule puts true under the same key into a separate key set.
 */
package app.ixsaria.health;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HealthLogsViewModel_HiltModules {
  private HealthLogsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HealthLogsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HealthLogsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key set uses only the key, so the value is the constant true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(HealthLogsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
