/*
 * Sets two fields of HealthPersonalDetailsDataDeletingFragment: its internet connectivity checker
 * and its back-press manager. injectMembers resolves each stored provider and passes the value to
 * a static setter that assigns the field directly. The static setters can also be called on their
 * own with instances already in hand.
 */
package app.ixsaria.health.profile.personaldetailsdelete;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HealthPersonalDetailsDataDeletingFragment_MembersInjector implements MembersInjector<HealthPersonalDetailsDataDeletingFragment> {
  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  /**
   * Keeps the providers unresolved; values are fetched only when injectMembers runs.
   */
  public HealthPersonalDetailsDataDeletingFragment_MembersInjector(
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  /**
   * Static counterpart of the constructor, with identical arguments.
   */
  public static MembersInjector<HealthPersonalDetailsDataDeletingFragment> create(
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    return new HealthPersonalDetailsDataDeletingFragment_MembersInjector(internetConnectivityCheckerProvider, onBackPressedManagerProvider);
  }

  @Override
  public void injectMembers(HealthPersonalDetailsDataDeletingFragment instance) {
    // The connectivity checker is set before the back-press manager. If the second provider
    // throws, the first field is already assigned.
    injectInternetConnectivityChecker(instance, internetConnectivityCheckerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  /**
   * The field is assigned directly, so it cannot be private; renaming or hiding it breaks this
   * setter.
   */
  @InjectedFieldSignature("app.ixsaria.health.profile.personaldetailsdelete.HealthPersonalDetailsDataDeletingFragment.internetConnectivityChecker")
  public static void injectInternetConnectivityChecker(
      HealthPersonalDetailsDataDeletingFragment instance,
      InternetConnectivityChecker internetConnectivityChecker) {
    instance.internetConnectivityChecker = internetConnectivityChecker;
  }

  /**
   * Uses the same direct assignment as above, here for the back-press manager field.
   */
  @InjectedFieldSignature("app.ixsaria.health.profile.personaldetailsdelete.HealthPersonalDetailsDataDeletingFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(
      HealthPersonalDetailsDataDeletingFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
