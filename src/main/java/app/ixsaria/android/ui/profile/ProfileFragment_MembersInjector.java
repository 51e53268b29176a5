/*
 * Injects four fields into a ProfileFragment: a logger, an internet connectivity checker, an
 * onBackPressedManager and an event logger. Dagger builds the injector through create with one
 * provider per field. Each injectMembers call reads every provider once and writes the values in.
 * The logger goes through BaseComposeFragment_MembersInjector because that field is set by the
 * base class's injector. The other three use this class's own static setters.
 */
package app.ixsaria.android.ui.profile;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * There is one provider per injected field, held for the injector's lifetime and asked again on
   * every injection.
   */
  private final Provider<AppLogger> loggerProvider;

  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public ProfileFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<AppLogger> loggerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new ProfileFragment_MembersInjector(loggerProvider, internetConnectivityCheckerProvider, onBackPressedManagerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The base-class field is set first, then the three fragment fields. None of them is filled
    // until injectMembers runs, so the fragment can only rely on them after injection.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectInternetConnectivityChecker(instance, internetConnectivityCheckerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Each static setter takes a ready value, so a field can be set without going through a
   * provider. It assigns directly, so the target field must not be private.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.profile.ProfileFragment.internetConnectivityChecker")
  public static void injectInternetConnectivityChecker(ProfileFragment instance,
      InternetConnectivityChecker internetConnectivityChecker) {
    instance.internetConnectivityChecker = internetConnectivityChecker;
  }

  /**
   * The field written here is onBackPressedManager, while the matching field in
   * PersonalDetailsFragment is named backPressedManager.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.profile.ProfileFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(ProfileFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  /**
   * The event logger is set last in injectMembers, after the base-class logger.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.profile.ProfileFragment.eventLogger")
  public static void injectEventLogger(ProfileFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
