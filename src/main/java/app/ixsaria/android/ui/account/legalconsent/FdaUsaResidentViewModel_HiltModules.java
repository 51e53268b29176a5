/*
 * Registers FdaUsaResidentViewModel with Hilt's ViewModel lookup in two modules. BindsModule puts
 * the ViewModel binding into a map keyed by its class. KeyModule adds the same class key to Hilt's
 * key set.
 */
package app.ixsaria.android.ui.account.legalconsent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class FdaUsaResidentViewModel_HiltModules {
  private FdaUsaResidentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding needs no method body: Dagger supplies the constructor-injected ViewModel under
     * the ViewModel type, with the class as a lazily resolved key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FdaUsaResidentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FdaUsaResidentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so only the presence of the class key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FdaUsaResidentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
