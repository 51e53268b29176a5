/*
 * Puts HealthIntroViewModel into Hilt's view model multibindings. BindsModule adds the view model
 * to the map marked HiltViewModelMap, keyed lazily by its class. KeyModule adds the same class key
 * with the value true to the map marked HiltViewModelMap.KeySet. The two entries share
 * HealthIntroViewModel.class as their key and must stay in step.
 */
package app.ixsaria.health.intro;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HealthIntroViewModel_HiltModules {
  private HealthIntroViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HealthIntroViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HealthIntroViewModel hiltViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HealthIntroViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
