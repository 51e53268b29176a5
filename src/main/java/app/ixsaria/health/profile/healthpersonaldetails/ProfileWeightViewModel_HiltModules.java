/*
 * Registers ProfileWeightViewModel in the container's view-model maps under a lazy class key.
 * BindsModule adds the instance as a ViewModel entry, and KeyModule records its key in the key set
 * with a true flag.
 */
package app.ixsaria.health.profile.healthpersonaldetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileWeightViewModel_HiltModules {
  private ProfileWeightViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileWeightViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileWeightViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileWeightViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry's presence under the class key matters here.
      return true;
    }
  }
}
