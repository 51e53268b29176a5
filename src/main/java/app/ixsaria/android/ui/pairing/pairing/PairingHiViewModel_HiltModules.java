/*
 * Registers PairingHiViewModel with Hilt's view model maps through two Dagger modules. BindsModule
 * maps the view model's class key to its binding. KeyModule puts the same key into the key set
 * with a true value, so Hilt knows the view model exists without having to build it.
 */
package app.ixsaria.android.ui.pairing.pairing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class PairingHiViewModel_HiltModules {
  private PairingHiViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PairingHiViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PairingHiViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PairingHiViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
