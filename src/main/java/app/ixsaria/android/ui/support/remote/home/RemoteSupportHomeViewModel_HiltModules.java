/*
 * Registers RemoteSupportHomeViewModel with Hilt's view model map in two parts keyed by its class.
 * BindsModule adds the view model itself as a ViewModel. KeyModule adds a true marker to the key
 * set Hilt checks for injectable view models.
 */
package app.ixsaria.android.ui.support.remote.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class RemoteSupportHomeViewModel_HiltModules {
  private RemoteSupportHomeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RemoteSupportHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RemoteSupportHomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RemoteSupportHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; the boolean is a marker.
      return true;
    }
  }
}
