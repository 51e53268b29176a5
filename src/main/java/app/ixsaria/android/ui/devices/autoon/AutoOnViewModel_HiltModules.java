/*
 * Registers AutoOnViewModel with Hilt's view model map. BindsModule maps its class key to the
 * instance as a ViewModel, and KeyModule adds the same class key with the value true to the key
 * set.
 */
package app.ixsaria.android.ui.devices.autoon;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AutoOnViewModel_HiltModules {
  /**
   * Private so the holder class is never instantiated.
   */
  private AutoOnViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AutoOnViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AutoOnViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AutoOnViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
