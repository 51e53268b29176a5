/*
 * Registers PermissionLoggingViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into the map of ViewModel bindings under its class key.
 * KeyModule adds a true entry under the same key to the key set.
 */
package app.ixsaria.android.ui.common.logging;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class PermissionLoggingViewModel_HiltModules {
  private PermissionLoggingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PermissionLoggingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PermissionLoggingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true every time; only the key's presence in the set counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PermissionLoggingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
