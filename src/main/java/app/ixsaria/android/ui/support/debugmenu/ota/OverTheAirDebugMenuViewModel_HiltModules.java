/*
 * Registers OverTheAirDebugMenuViewModel in Hilt's view model map through two Dagger modules, both
 * keyed lazily by the view model's class.
 */
package app.ixsaria.android.ui.support.debugmenu.ota;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class OverTheAirDebugMenuViewModel_HiltModules {
  private OverTheAirDebugMenuViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a true entry to the key set, marking this class as an available view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OverTheAirDebugMenuViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the same class key to the injected view model, exposed as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OverTheAirDebugMenuViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OverTheAirDebugMenuViewModel vm);
  }
}
