/*
 * Registers LegalConsentTermsViewModel with Hilt's ViewModel lookup in two modules. BindsModule
 * maps the class key to the ViewModel binding. KeyModule adds that same key to Hilt's key set.
 */
package app.ixsaria.android.ui.account.legalconsent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class LegalConsentTermsViewModel_HiltModules {
  private LegalConsentTermsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method is enough: Dagger binds the constructor-injected ViewModel under the
     * ViewModel type, with its class as a lazily resolved key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LegalConsentTermsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LegalConsentTermsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so only the key's presence in the set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LegalConsentTermsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
