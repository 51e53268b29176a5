/*
 * Gives an existing DataLoggingConsentAfterAuthFragment its single dependency, a back-press
 * manager. The provider stored at construction is asked once per injectMembers call, and its value
 * is written through injectOnBackPressedManager.
 */
package app.ixsaria.android.ui.account.legalconsent;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DataLoggingConsentAfterAuthFragment_MembersInjector implements MembersInjector<DataLoggingConsentAfterAuthFragment> {
  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  public DataLoggingConsentAfterAuthFragment_MembersInjector(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<DataLoggingConsentAfterAuthFragment> create(
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new DataLoggingConsentAfterAuthFragment_MembersInjector(onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(DataLoggingConsentAfterAuthFragment instance) {
    // Calling this again on the same fragment replaces the field with whatever the provider
    // returns next time.
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible to this package. A null instance
   * throws NullPointerException.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.account.legalconsent.DataLoggingConsentAfterAuthFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(DataLoggingConsentAfterAuthFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
