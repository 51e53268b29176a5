/*
 * Registers DataLoggingConsentViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into the map of ViewModel bindings under its class key.
 * KeyModule adds an entry under the same key to the key set.
 */
package app.ixsaria.android.ui.common.dataloggingconsent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class DataLoggingConsentViewModel_HiltModules {
  private DataLoggingConsentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DataLoggingConsentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DataLoggingConsentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true. Only the presence of the key in the set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DataLoggingConsentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
