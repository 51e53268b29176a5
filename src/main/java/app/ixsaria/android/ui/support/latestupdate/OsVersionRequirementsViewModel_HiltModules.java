/*
 * Registers OsVersionRequirementsViewModel with Hilt's view model lookup through two Dagger
 * modules that share one class key. BindsModule maps the key to the ViewModel binding. KeyModule
 * adds a true flag for that key to the key set.
 */
package app.ixsaria.android.ui.support.latestupdate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class OsVersionRequirementsViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the nested modules.
   */
  private OsVersionRequirementsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OsVersionRequirementsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OsVersionRequirementsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OsVersionRequirementsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true marks the class key's presence in the key set.
      return true;
    }
  }
}
