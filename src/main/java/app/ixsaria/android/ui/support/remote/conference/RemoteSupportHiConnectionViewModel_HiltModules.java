/*
 * Registers RemoteSupportHiConnectionViewModel in Hilt's view model map through two Dagger
 * modules. BindsModule maps the class key to the view model instance, and KeyModule adds the same
 * key to the key set.
 */
package app.ixsaria.android.ui.support.remote.conference;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class RemoteSupportHiConnectionViewModel_HiltModules {
  private RemoteSupportHiConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RemoteSupportHiConnectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RemoteSupportHiConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only the key's presence in the set matters, not the value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RemoteSupportHiConnectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
