/*
 * Fills the seven injected fields of a RemoteSupportConferenceFragment from providers held by the
 * injector. The constructor and create only store the providers; nothing is resolved until
 * injectMembers runs. injectMembers asks each provider once and passes the value to a static
 * setter. The logger goes through the base compose fragment's setter because that field lives
 * there. The other six fields are written straight onto the fragment, so they must not be private
 * and must be reachable from this package.
 */
package app.ixsaria.android.ui.support.remote.conference;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.phoneobservers.battery.BatteryStateObserver;
import app.ixsaria.android.phoneobservers.calls.PhoneCallStateObserver;
import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RemoteSupportConferenceFragment_MembersInjector implements MembersInjector<RemoteSupportConferenceFragment> {
  /**
   * Provider for the logger that is declared on the base fragment, not on the conference fragment
   * itself.
   */
  private final Provider<AppLogger> loggerProvider;

  /**
   * Supplies a factory type nested in HiManagerModeViewModel, not a view model instance. The
   * fragment receives the factory.
   */
  private final Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<BatteryStateObserver> batteryStateObserverProvider;

  private final Provider<PhoneCallStateObserver> phoneCallStateObserverProvider;

  /**
   * The notification manager type has no import because it sits in this same package.
   */
  private final Provider<RemoteSupportNotificationManager> notificationManagerProvider;

  /**
   * Only stores the seven providers. The argument order here and in create must match the field
   * each provider fills.
   */
  public RemoteSupportConferenceFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<BatteryStateObserver> batteryStateObserverProvider,
      Provider<PhoneCallStateObserver> phoneCallStateObserverProvider,
      Provider<RemoteSupportNotificationManager> notificationManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.hiManagerModeViewModelFactoryProvider = hiManagerModeViewModelFactoryProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
    this.batteryStateObserverProvider = batteryStateObserverProvider;
    this.phoneCallStateObserverProvider = phoneCallStateObserverProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<RemoteSupportConferenceFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<BatteryStateObserver> batteryStateObserverProvider,
      Provider<PhoneCallStateObserver> phoneCallStateObserverProvider,
      Provider<RemoteSupportNotificationManager> notificationManagerProvider) {
    return new RemoteSupportConferenceFragment_MembersInjector(loggerProvider, hiManagerModeViewModelFactoryProvider, onBackPressedManagerProvider, internetConnectivityCheckerProvider, batteryStateObserverProvider, phoneCallStateObserverProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(RemoteSupportConferenceFragment instance) {
    // Values are set in this fixed order, base-class logger first. Each get call happens here, so
    // a provider that throws leaves every field after it unset.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    // Each setter below can also be called on its own with a prepared object, bypassing the
    // providers.
    injectHiManagerModeViewModelFactory(instance, hiManagerModeViewModelFactoryProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectInternetConnectivityChecker(instance, internetConnectivityCheckerProvider.get());
    injectBatteryStateObserver(instance, batteryStateObserverProvider.get());
    injectPhoneCallStateObserver(instance, phoneCallStateObserverProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * The annotation names the target field by its full path. The setter assigns without checks, so
   * a null from the provider is stored as is.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceFragment.hiManagerModeViewModelFactory")
  public static void injectHiManagerModeViewModelFactory(
      RemoteSupportConferenceFragment instance,
      HiManagerModeViewModel.Factory hiManagerModeViewModelFactory) {
    instance.hiManagerModeViewModelFactory = hiManagerModeViewModelFactory;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(RemoteSupportConferenceFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceFragment.internetConnectivityChecker")
  public static void injectInternetConnectivityChecker(RemoteSupportConferenceFragment instance,
      InternetConnectivityChecker internetConnectivityChecker) {
    instance.internetConnectivityChecker = internetConnectivityChecker;
  }

  /**
   * The battery and phone-call observers follow the same pattern: a direct field write, with no
   * registration or start call made here.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceFragment.batteryStateObserver")
  public static void injectBatteryStateObserver(RemoteSupportConferenceFragment instance,
      BatteryStateObserver batteryStateObserver) {
    instance.batteryStateObserver = batteryStateObserver;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceFragment.phoneCallStateObserver")
  public static void injectPhoneCallStateObserver(RemoteSupportConferenceFragment instance,
      PhoneCallStateObserver phoneCallStateObserver) {
    instance.phoneCallStateObserver = phoneCallStateObserver;
  }

  /**
   * This is the last field filled by injectMembers, so it is set only after the other six have
   * been assigned.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceFragment.notificationManager")
  public static void injectNotificationManager(RemoteSupportConferenceFragment instance,
      RemoteSupportNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
