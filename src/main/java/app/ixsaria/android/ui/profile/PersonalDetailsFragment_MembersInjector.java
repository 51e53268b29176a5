/*
 * Injects four fields into a PersonalDetailsFragment: a logger, an internet connectivity checker,
 * a back-pressed manager and an event logger. Dagger builds the injector through create with one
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

public final class PersonalDetailsFragment_MembersInjector implements MembersInjector<PersonalDetailsFragment> {
  /**
   * There is one provider per injected field, held for the injector's lifetime and asked again on
   * every injection.
   */
  private final Provider<AppLogger> loggerProvider;

  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<OnBackPressedManager> backPressedManagerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public PersonalDetailsFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<PersonalDetailsFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<OnBackPressedManager> backPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new PersonalDetailsFragment_MembersInjector(loggerProvider, internetConnectivityCheckerProvider, backPressedManagerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(PersonalDetailsFragment instance) {
    // The base-class field is set first, then the three fragment fields. None of them is filled
    // until injectMembers runs, so the fragment can only rely on them after injection.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectInternetConnectivityChecker(instance, internetConnectivityCheckerProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Each static setter takes a ready value, so a field can be set without going through a
   * provider. It assigns directly, so the target field must not be private.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.profile.PersonalDetailsFragment.internetConnectivityChecker")
  public static void injectInternetConnectivityChecker(PersonalDetailsFragment instance,
      InternetConnectivityChecker internetConnectivityChecker) {
    instance.internetConnectivityChecker = internetConnectivityChecker;
  }

  /**
   * The field written here is backPressedManager, so its name differs from the
   * onBackPressedManager field in the sibling fragments.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.profile.PersonalDetailsFragment.backPressedManager")
  public static void injectBackPressedManager(PersonalDetailsFragment instance,
      OnBackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }

  /**
   * The event logger is set last in injectMembers, after the base-class logger.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.profile.PersonalDetailsFragment.eventLogger")
  public static void injectEventLogger(PersonalDetailsFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
