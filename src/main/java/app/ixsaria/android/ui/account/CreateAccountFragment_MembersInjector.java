/*
 * Sets the back-press manager and internet connectivity checker fields on an existing
 * CreateAccountFragment. The stored providers are each asked once per injectMembers call. Their
 * values then go through the static inject methods, which callers may also use directly.
 */
package app.ixsaria.android.ui.account;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<OnBackPressedManager> backPressedManagerProvider;

  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  /**
   * Providers are kept as given and are not called until injectMembers runs, so building this
   * injector has no side effects.
   */
  public CreateAccountFragment_MembersInjector(
      Provider<OnBackPressedManager> backPressedManagerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider) {
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
  }

  public static MembersInjector<CreateAccountFragment> create(
      Provider<OnBackPressedManager> backPressedManagerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider) {
    return new CreateAccountFragment_MembersInjector(backPressedManagerProvider, internetConnectivityCheckerProvider);
  }

  @Override
  public void injectMembers(CreateAccountFragment instance) {
    // Note that the target field here is named backPressedManager, not onBackPressedManager as in
    // BaseAuthRequestFragment. Code that renames fields must keep the field names in the
    // InjectedFieldSignature strings matching.
    injectBackPressedManager(instance, backPressedManagerProvider.get());
    injectInternetConnectivityChecker(instance, internetConnectivityCheckerProvider.get());
  }

  /**
   * Direct field write: a null instance throws NullPointerException, and a null manager is stored
   * without complaint.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.account.CreateAccountFragment.backPressedManager")
  public static void injectBackPressedManager(CreateAccountFragment instance,
      OnBackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.account.CreateAccountFragment.internetConnectivityChecker")
  public static void injectInternetConnectivityChecker(CreateAccountFragment instance,
      InternetConnectivityChecker internetConnectivityChecker) {
    instance.internetConnectivityChecker = internetConnectivityChecker;
  }
}
