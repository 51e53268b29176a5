/*
 * Registers SaveProgramContentViewModel in Hilt's view model maps through two Dagger modules that
 * use the same lazy class key. KeyModule adds the class to the key set by providing true, and
 * BindsModule maps that key to the view model instance. For a lookup to succeed, both modules have
 * to name the same class.
 */
package app.ixsaria.android.ui.home.savenewprogram;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SaveProgramContentViewModel_HiltModules {
  private SaveProgramContentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SaveProgramContentViewModel.class)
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
    @LazyClassKey(SaveProgramContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SaveProgramContentViewModel vm);
  }
}
