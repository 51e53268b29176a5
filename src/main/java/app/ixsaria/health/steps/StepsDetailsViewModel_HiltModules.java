/*
 * Registers StepsDetailsViewModel with Hilt's view model maps: BindsModule maps the view model's
 * class key to the instance, typed as ViewModel, and KeyModule adds the same key to the key set.
 */
package app.ixsaria.health.steps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class StepsDetailsViewModel_HiltModules {
  private StepsDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * An abstract binding, so Dagger supplies the view model itself and no method body or module
     * instance is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(StepsDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StepsDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts the constant true under the view model's key; the entry's presence is what records the
     * key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(StepsDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
