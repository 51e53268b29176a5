/*
 * Registers DataPrivacyViewModel with Hilt's view model multibinding: BindsModule puts the
 * instance in the map under its class key, and KeyModule adds the same key to the key set.
 */
package app.ixsaria.android.ui.support.dataprivacy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class DataPrivacyViewModel_HiltModules {
  private DataPrivacyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model as a plain ViewModel map value, keyed lazily by class name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DataPrivacyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DataPrivacyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DataPrivacyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
