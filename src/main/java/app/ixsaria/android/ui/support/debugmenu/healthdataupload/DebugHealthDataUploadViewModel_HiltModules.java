/*
 * Registers DebugHealthDataUploadViewModel in Hilt's view model maps through two Dagger modules.
 * BindsModule binds the view model into the ViewModel map under its lazy class key, and KeyModule
 * enters the same key into the key set with the value true.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class DebugHealthDataUploadViewModel_HiltModules {
  /**
   * Private constructor, so the outer class only serves to group the two nested modules.
   */
  private DebugHealthDataUploadViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DebugHealthDataUploadViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DebugHealthDataUploadViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DebugHealthDataUploadViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
