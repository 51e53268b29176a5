/*
 * Registers FittingSessionViewModel with Hilt through two Dagger modules. BindsModule adds the
 * view model to a ViewModel map keyed by its class, and KeyModule adds a true entry under the same
 * key to a key set. Both modules use LazyClassKey, so each key is held as a class name rather than
 * as a loaded Class.
 */
package app.ixsaria.android.ui.fittingsession;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class FittingSessionViewModel_HiltModules {
  /**
   * A private constructor keeps this class a holder for the two modules only.
   */
  private FittingSessionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FittingSessionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FittingSessionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FittingSessionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key in the set matters, so the value is always true.
      return true;
    }
  }
}
