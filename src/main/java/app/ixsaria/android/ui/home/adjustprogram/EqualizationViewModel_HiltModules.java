/*
 * Registers EqualizationViewModel in the view-model multibinding maps, keyed lazily by class.
 * BindsModule puts the view model, typed as ViewModel, into the map under its class key. KeyModule
 * adds the same key with the value true to the key set, which marks the class as a known view
 * model.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class EqualizationViewModel_HiltModules {
  /**
   * The outer class only groups the two nested modules, and the private constructor keeps it from
   * being instantiated.
   */
  private EqualizationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EqualizationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EqualizationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EqualizationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
