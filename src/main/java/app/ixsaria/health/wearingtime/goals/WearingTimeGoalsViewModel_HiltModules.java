/*
 * Registers WearingTimeGoalsViewModel with Hilt's view model map in two parts. BindsModule maps
 * the class key to the view model binding. KeyModule adds the same class key to the key set with a
 * true marker value. The outer class only groups the two modules and cannot be instantiated.
 */
package app.ixsaria.health.wearingtime.goals;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class WearingTimeGoalsViewModel_HiltModules {
  private WearingTimeGoalsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WearingTimeGoalsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WearingTimeGoalsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WearingTimeGoalsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
