/*
 * Fills the onBackPressedManager field of a LocalWebPageBottomSheet for Dagger. The component
 * builds this injector through create, passing one provider. Each injectMembers call then asks
 * that provider for a value and writes it into the given instance.
 */
package app.ixsaria.android.ui.privacynotice;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocalWebPageBottomSheet_MembersInjector implements MembersInjector<LocalWebPageBottomSheet> {
  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public LocalWebPageBottomSheet_MembersInjector(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<LocalWebPageBottomSheet> create(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new LocalWebPageBottomSheet_MembersInjector(onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(LocalWebPageBottomSheet instance) {
    // The provider is queried on every injection. Whether two sheets share one manager therefore
    // depends on how that provider is scoped.
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.privacynotice.LocalWebPageBottomSheet.onBackPressedManager")
  public static void injectOnBackPressedManager(LocalWebPageBottomSheet instance,
      OnBackPressedManager onBackPressedManager) {
    // Assigns the field directly rather than through a setter, so the target field must not be
    // private.
    instance.onBackPressedManager = onBackPressedManager;
  }
}
