/*
 * Registers StepGoalsViewModel with Hilt through two Dagger modules: BindsModule puts it into the
 * ViewModel map keyed by its class, and KeyModule adds that same key, with a constant true value,
 * to the key set marking ViewModels Hilt may create.
 */
package app.ixsaria.health.steps.goals;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class StepGoalsViewModel_HiltModules {
  private StepGoalsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StepGoalsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StepGoalsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StepGoalsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
