/*
 * Registers FindMyHearingAidsViewModel in Hilt's ViewModel maps under its class key. BindsModule
 * exposes the injected instance as a ViewModel, and KeyModule adds the same key with the value
 * true so that the class is listed as a Hilt ViewModel.
 */
package app.ixsaria.android.ui.devices.hifinder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class FindMyHearingAidsViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FindMyHearingAidsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FindMyHearingAidsViewModel findMyHearingAidsViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FindMyHearingAidsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * A private constructor keeps this holder of the two modules from being instantiated.
   */
  private FindMyHearingAidsViewModel_HiltModules() {
  }
}
