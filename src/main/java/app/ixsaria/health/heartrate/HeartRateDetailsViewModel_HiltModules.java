/*
 * Registers HeartRateDetailsViewModel with Hilt's view model map through two Dagger modules.
 * BindsModule binds the concrete view model as a ViewModel under its lazy class key. KeyModule
 * adds the same class key to a key set with the value true.
 */
package app.ixsaria.health.heartrate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class HeartRateDetailsViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; the outer class only groups the two modules.
   */
  private HeartRateDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HeartRateDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HeartRateDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is the map value for this key; its presence in the key set is what marks
     * the view model class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(HeartRateDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
