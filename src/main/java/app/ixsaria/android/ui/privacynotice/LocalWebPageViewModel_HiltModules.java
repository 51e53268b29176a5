/*
 * Registers LocalWebPageViewModel with Hilt's view-model maps through two Dagger modules.
 * KeyModule adds a true entry under the class key to the key set. BindsModule maps the same key to
 * the instance, typed as ViewModel. Both use LazyClassKey, so the key is given as a class name.
 */
package app.ixsaria.android.ui.privacynotice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class LocalWebPageViewModel_HiltModules {
  private LocalWebPageViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocalWebPageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocalWebPageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LocalWebPageViewModel key);
  }
}
