/*
 * Fills the onBackPressedManager field of a LicensesBottomSheet from a Dagger Provider. create
 * only wraps the provider. injectMembers asks it for a value on each call and hands that to the
 * static setter. The setter can also be called directly with an object the caller already has.
 */
package app.ixsaria.android.ui.support.licenses;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LicensesBottomSheet_MembersInjector implements MembersInjector<LicensesBottomSheet> {
  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public LicensesBottomSheet_MembersInjector(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<LicensesBottomSheet> create(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new LicensesBottomSheet_MembersInjector(onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(LicensesBottomSheet instance) {
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. The annotation
   * records by full path which field this setter fills.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.licenses.LicensesBottomSheet.onBackPressedManager")
  public static void injectOnBackPressedManager(LicensesBottomSheet instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
