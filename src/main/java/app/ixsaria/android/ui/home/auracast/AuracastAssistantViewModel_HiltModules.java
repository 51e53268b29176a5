/*
 * Registers AuracastAssistantViewModel with Hilt's ViewModel support through two Dagger modules.
 * KeyModule contributes a true marker to the key set under the view model's lazy class key.
 * BindsModule puts the instance into the ViewModel map under that same key.
 */
package app.ixsaria.android.ui.home.auracast;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AuracastAssistantViewModel_HiltModules {
  private AuracastAssistantViewModel_HiltModules() { }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoMap
    @LazyClassKey(AuracastAssistantViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() { }

    /**
     * This method has no body. Dagger resolves it by reusing the AuracastAssistantViewModel
     * binding as a ViewModel map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AuracastAssistantViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuracastAssistantViewModel vm);
  }
}
