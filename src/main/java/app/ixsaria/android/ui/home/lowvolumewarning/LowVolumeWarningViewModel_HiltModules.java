/*
 * Holds two Dagger modules that register LowVolumeWarningViewModel with Hilt's view model maps.
 * Both key the entry by the class through a lazy class key.
 */
package app.ixsaria.android.ui.home.lowvolumewarning;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class LowVolumeWarningViewModel_HiltModules {
  private LowVolumeWarningViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into Hilt's ViewModel map, so it can be looked up by class and
     * built through LowVolumeWarningViewModel_Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LowVolumeWarningViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LowVolumeWarningViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LowVolumeWarningViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only a marker value. The presence of the class key in the key set is what counts.
      return Boolean.valueOf(true);
    }
  }
}
