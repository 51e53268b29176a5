/*
 * Registers LatestUpdateViewModel with Hilt's view model lookup through two Dagger modules that
 * share one class key. BindsModule maps that key to the ViewModel binding. KeyModule puts a true
 * flag under the same key into the key set.
 */
package app.ixsaria.android.ui.support.latestupdate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class LatestUpdateViewModel_HiltModules {
  private LatestUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LatestUpdateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LatestUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LatestUpdateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true marks the key's presence in the key set.
      return true;
    }
  }
}
