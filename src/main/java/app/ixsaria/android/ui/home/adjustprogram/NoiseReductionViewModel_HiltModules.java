/*
 * Registers NoiseReductionViewModel in the view-model multibinding maps under a lazy class key.
 * BindsModule maps that key to the view model, typed as ViewModel. KeyModule maps the same key to
 * true in the key set, so the lookup recognises the class as a registered view model.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class NoiseReductionViewModel_HiltModules {
  /**
   * The outer class only groups the two nested modules, and the private constructor keeps it from
   * being instantiated.
   */
  private NoiseReductionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NoiseReductionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NoiseReductionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NoiseReductionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
