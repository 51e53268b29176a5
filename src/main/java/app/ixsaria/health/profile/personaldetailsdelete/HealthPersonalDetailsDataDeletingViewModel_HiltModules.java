/*
 * Registers HealthPersonalDetailsDataDeletingViewModel in Hilt's view model map through two Dagger
 * modules. BindsModule maps the class key to the view model binding, and KeyModule adds that key
 * to the key set with the value true.
 */
package app.ixsaria.health.profile.personaldetailsdelete;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HealthPersonalDetailsDataDeletingViewModel_HiltModules {
  /**
   * The private constructor keeps the outer holder class from being instantiated.
   */
  private HealthPersonalDetailsDataDeletingViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HealthPersonalDetailsDataDeletingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HealthPersonalDetailsDataDeletingViewModel hiltViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HealthPersonalDetailsDataDeletingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
