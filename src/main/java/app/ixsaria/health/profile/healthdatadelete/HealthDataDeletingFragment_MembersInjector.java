/*
 * Supplies the four injected fields of a HealthDataDeletingFragment: an event logger, an internet
 * connectivity checker, an exception logger and a back-press manager. The constructor, or the
 * static create wrapper, keeps one Dagger provider per field. injectMembers reads each provider
 * once and passes the value to the static setter for that field. Each setter is a plain
 * assignment, so a field can also be set on its own, for example with a substitute checker.
 */
package app.ixsaria.health.profile.healthdatadelete;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HealthDataDeletingFragment_MembersInjector implements MembersInjector<HealthDataDeletingFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  /**
   * Parameter order here must match create and any caller, because all four providers have
   * distinct types but are passed by position.
   */
  public HealthDataDeletingFragment_MembersInjector(Provider<EventLogger> eventLoggerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
  }

  public static MembersInjector<HealthDataDeletingFragment> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider) {
    // Adds nothing beyond the constructor; it gives callers a static entry point that mirrors the
    // other factory classes.
    return new HealthDataDeletingFragment_MembersInjector(eventLoggerProvider, internetConnectivityCheckerProvider, exceptionLoggerProvider, onBackPressedManagerProvider);}

  @Override
  public void injectMembers(HealthDataDeletingFragment instance) {
    // Assignments run in a fixed order: event logger, connectivity checker, exception logger, then
    // back-press manager. Each provider is queried at this point, not when the injector was built.
    injectEventLogger(instance, eventLoggerProvider.get());
    injectInternetConnectivityChecker(instance, internetConnectivityCheckerProvider.get());
    injectExceptionLogger(instance, exceptionLoggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthdatadelete.HealthDataDeletingFragment.eventLogger")
  public static void injectEventLogger(HealthDataDeletingFragment instance,
      EventLogger eventLogger) {
    // Like the other setters, this writes the field directly, so the field must be visible within
    // this package.
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthdatadelete.HealthDataDeletingFragment.internetConnectivityChecker")
  public static void injectInternetConnectivityChecker(HealthDataDeletingFragment instance,
      InternetConnectivityChecker internetConnectivityChecker) {
    // The checker is stored as given, and this setter applies no null check.
    instance.internetConnectivityChecker = internetConnectivityChecker;
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthdatadelete.HealthDataDeletingFragment.exceptionLogger")
  public static void injectExceptionLogger(HealthDataDeletingFragment instance,
      ExceptionLogger exceptionLogger) {
    // The exception logger is assigned separately from the event logger, and each comes from its
    // own provider.
    instance.exceptionLogger = exceptionLogger;
  }

  @InjectedFieldSignature("app.ixsaria.health.profile.healthdatadelete.HealthDataDeletingFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(HealthDataDeletingFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }
}
