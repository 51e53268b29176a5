/*
 * Registers HealthDataDeletingViewModel with Hilt's view model maps through two Dagger modules.
 * BindsModule puts the view model into the ViewModel map under its lazy class key. KeyModule adds
 * the same key to Hilt's key set with a constant true value. The private constructors keep the
 * outer class and both modules from being instantiated.
 */
package app.ixsaria.health.profile.healthdatadelete;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HealthDataDeletingViewModel_HiltModules {
  private HealthDataDeletingViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(HealthDataDeletingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HealthDataDeletingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(HealthDataDeletingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry under the class key is contributed here. Its value is always the constant
      // true.
      return true;
    }
  }
}
