/*
 * Injects the four fields an OtaRunningUpdateFragment needs: the base fragment's logger, a
 * back-press manager, a HiManagerModeViewModel.Factory and an event logger. The constructor keeps
 * one provider per field. injectMembers reads each provider once per call and passes the value to
 * a setter. Each static setter writes one field and can also be called alone.
 */
package app.ixsaria.android.ui.devices.ota;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OtaRunningUpdateFragment_MembersInjector implements MembersInjector<OtaRunningUpdateFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  /**
   * Provides a factory, not the view model itself, so the fragment receives the factory object.
   */
  private final Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public OtaRunningUpdateFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.hiManagerModeViewModelFactoryProvider = hiManagerModeViewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<OtaRunningUpdateFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<HiManagerModeViewModel.Factory> hiManagerModeViewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new OtaRunningUpdateFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, hiManagerModeViewModelFactoryProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(OtaRunningUpdateFragment instance) {
    // The logger lives on the base fragment, so the base injector sets it, and it is set before
    // the three fields this fragment declares.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    // The last three assignments follow field declaration order; none reads another field, so
    // reordering them would not change the result.
    injectHiManagerModeViewModelFactory(instance, hiManagerModeViewModelFactoryProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.OtaRunningUpdateFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(OtaRunningUpdateFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  /**
   * Writes the factory into the fragment's package-visible field; like the other setters, it can
   * be called alone, for example in a test.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.OtaRunningUpdateFragment.hiManagerModeViewModelFactory")
  public static void injectHiManagerModeViewModelFactory(OtaRunningUpdateFragment instance,
      HiManagerModeViewModel.Factory hiManagerModeViewModelFactory) {
    instance.hiManagerModeViewModelFactory = hiManagerModeViewModelFactory;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.OtaRunningUpdateFragment.eventLogger")
  public static void injectEventLogger(OtaRunningUpdateFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
