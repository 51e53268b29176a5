/*
 * Injects an OtaPreconditionsCheckResultsFragment with three values: the base fragment's logger, a
 * back-press manager and an event logger. The constructor stores one provider per field.
 * injectMembers reads each provider once per call and hands the result to a setter. The static
 * setters each write one field and can also be called alone.
 */
package app.ixsaria.android.ui.devices.ota;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OtaPreconditionsCheckResultsFragment_MembersInjector implements MembersInjector<OtaPreconditionsCheckResultsFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public OtaPreconditionsCheckResultsFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Factory method that just wraps the constructor without reading the providers.
   */
  public static MembersInjector<OtaPreconditionsCheckResultsFragment> create(
      Provider<AppLogger> loggerProvider, Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new OtaPreconditionsCheckResultsFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(OtaPreconditionsCheckResultsFragment instance) {
    // The logger field sits in the base fragment, so the base injector sets it, and it is done
    // before the two fields this fragment declares.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Assigns the field by name, so renaming it or making it private on the fragment would stop this
   * from compiling.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.OtaPreconditionsCheckResultsFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(OtaPreconditionsCheckResultsFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.devices.ota.OtaPreconditionsCheckResultsFragment.eventLogger")
  public static void injectEventLogger(OtaPreconditionsCheckResultsFragment instance,
      EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
