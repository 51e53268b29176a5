/*
 * Registers RemoteSupportConferenceViewModel with Hilt through two Dagger modules keyed by the
 * same lazy class key. BindsModule binds the injected view model into the ViewModel map. KeyModule
 * contributes true for that key to the key set. Neither module is meant to be instantiated, hence
 * the private constructors.
 */
package app.ixsaria.android.ui.support.remote.conference;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class RemoteSupportConferenceViewModel_HiltModules {
  private RemoteSupportConferenceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RemoteSupportConferenceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RemoteSupportConferenceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RemoteSupportConferenceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
