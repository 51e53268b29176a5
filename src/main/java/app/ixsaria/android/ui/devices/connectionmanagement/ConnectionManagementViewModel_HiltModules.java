/*
 * Registers ConnectionManagementViewModel with Hilt's view model maps under its class key.
 * BindsModule adds the view model binding to the ViewModel map, and KeyModule adds a key-set entry
 * marking the class as available. Both share one LazyClassKey and must change together.
 */
package app.ixsaria.android.ui.devices.connectionmanagement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ConnectionManagementViewModel_HiltModules {
  private ConnectionManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConnectionManagementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConnectionManagementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectionManagementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only presence in the key set matters; the value is fixed at true.
      return true;
    }
  }
}
