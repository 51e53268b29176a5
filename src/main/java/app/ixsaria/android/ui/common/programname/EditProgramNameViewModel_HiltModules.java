/*
 * Registers EditProgramNameViewModel with Hilt's ViewModel support through two Dagger modules.
 * BindsModule puts the class into the ViewModel map, keyed lazily by class. KeyModule adds the
 * same key with the value true to the key set. Private constructors keep the holder and both
 * modules from being instantiated.
 */
package app.ixsaria.android.ui.common.programname;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class EditProgramNameViewModel_HiltModules {
  private EditProgramNameViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditProgramNameViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EditProgramNameViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditProgramNameViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
