/*
 * Registers SnackbarConnectionViewModel with Hilt's view model maps. BindsModule adds the instance
 * binding under the ViewModel type, and KeyModule adds a true marker to the key set, both under
 * the same lazy class key.
 */
package app.ixsaria.health.common.connection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SnackbarConnectionViewModel_HiltModules {
  /**
   * The constructor is private because the outer class only groups the two modules and is never
   * instantiated.
   */
  private SnackbarConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SnackbarConnectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SnackbarConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SnackbarConnectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
