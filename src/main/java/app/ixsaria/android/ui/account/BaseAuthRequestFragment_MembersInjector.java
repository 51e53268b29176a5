/*
 * Fills two fields of a BaseAuthRequestFragment that already exists: its back-press manager and
 * its internet connectivity checker. The providers are stored at construction. injectMembers then
 * fetches one value from each and writes them through the two static inject methods. Those methods
 * can also be called alone with a ready value.
 */
package app.ixsaria.android.ui.account;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseAuthRequestFragment_MembersInjector implements MembersInjector<BaseAuthRequestFragment> {
  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  public BaseAuthRequestFragment_MembersInjector(
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider) {
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
  }

  public static MembersInjector<BaseAuthRequestFragment> create(
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider) {
    return new BaseAuthRequestFragment_MembersInjector(onBackPressedManagerProvider, internetConnectivityCheckerProvider);
  }

  @Override
  public void injectMembers(BaseAuthRequestFragment instance) {
    // The back-press manager is set before the connectivity checker. Both providers are asked
    // again on every call, so injecting the same fragment twice overwrites both fields.
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectInternetConnectivityChecker(instance, internetConnectivityCheckerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package. A null instance
   * throws NullPointerException, while a null value is stored as is.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.account.BaseAuthRequestFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(BaseAuthRequestFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.account.BaseAuthRequestFragment.internetConnectivityChecker")
  public static void injectInternetConnectivityChecker(BaseAuthRequestFragment instance,
      InternetConnectivityChecker internetConnectivityChecker) {
    instance.internetConnectivityChecker = internetConnectivityChecker;
  }
}
