/*
 * Populates two fields of a LegacyHealthFragment. injectMembers reads an OnBackPressedManager and
 * a HiManagerModeViewModel.Factory from the stored providers. It assigns them, in that order,
 * through the two static inject methods. Each static method writes one field directly and can be
 * called on its own when the value is already at hand.
 */
package app.ixsaria.health.legacyhealth;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LegacyHealthFragment_MembersInjector implements MembersInjector<LegacyHealthFragment> {
  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  // Holds a provider of the factory type rather than of HiManagerModeViewModel itself. Only the
  // factory object is written into the fragment.
  private final Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider;

  public LegacyHealthFragment_MembersInjector(
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider) {
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.hiManagerModeViewModelFactoryProvider = hiManagerModeViewModelFactoryProvider;
  }

  public static MembersInjector<LegacyHealthFragment> create(
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider) {
    return new LegacyHealthFragment_MembersInjector(onBackPressedManagerProvider, hiManagerModeViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LegacyHealthFragment instance) {
    // The back-press manager is assigned before the view model factory. Both providers are queried
    // on every injection, so injecting the same fragment again replaces both fields.
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectHiManagerModeViewModelFactory(instance, hiManagerModeViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.legacyhealth.LegacyHealthFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(LegacyHealthFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  // The annotation names the exact field this method writes. The method assigns that field
  // directly with no checks.
  @InjectedFieldSignature("app.ixsaria.health.legacyhealth.LegacyHealthFragment.hiManagerModeViewModelFactory")
  public static void injectHiManagerModeViewModelFactory(LegacyHealthFragment instance,
      HiManagerModeViewModel.Factory hiManagerModeViewModelFactory) {
    instance.hiManagerModeViewModelFactory = hiManagerModeViewModelFactory;
  }
}
