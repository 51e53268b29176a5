/*
 * Registers VolumeControlViewModel with Hilt's ViewModel map in two parts. BindsModule puts the
 * ViewModel binding into a map keyed by its class, and KeyModule puts a true flag under the same
 * class key into the key set. Both entries must use the same key.
 */
package app.ixsaria.android.ui.home.volume;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class VolumeControlViewModel_HiltModules {
  private VolumeControlViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VolumeControlViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VolumeControlViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VolumeControlViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
