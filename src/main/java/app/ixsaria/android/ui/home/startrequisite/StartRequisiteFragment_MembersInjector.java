/*
 * Fills the injected fields of a StartRequisiteFragment from four providers. injectMembers
 * resolves each provider once per call. It hands the logger to the base fragment's injector, then
 * assigns the back-press manager, the screen logger and the event logger through the static inject
 * methods. Those methods write the fields directly, so the fields cannot be private.
 */
package app.ixsaria.android.ui.home.startrequisite;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ScreenLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StartRequisiteFragment_MembersInjector implements MembersInjector<StartRequisiteFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public StartRequisiteFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<ScreenLogger> screenLoggerProvider, Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Returns a new injector on every call. The providers are stored but not resolved until
   * injectMembers runs.
   */
  public static MembersInjector<StartRequisiteFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<ScreenLogger> screenLoggerProvider, Provider<EventLogger> eventLoggerProvider) {
    return new StartRequisiteFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, screenLoggerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(StartRequisiteFragment instance) {
    // The logger field is declared on the base compose fragment, so that class's injector sets it.
    // This happens before the fragment's own three fields are assigned.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectScreenLogger(instance, screenLoggerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * The annotation records the full name of the target field. The assignment overwrites any value
   * already present and does not check for null.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.home.startrequisite.StartRequisiteFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(StartRequisiteFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.home.startrequisite.StartRequisiteFragment.screenLogger")
  public static void injectScreenLogger(StartRequisiteFragment instance,
      ScreenLogger screenLogger) {
    instance.screenLogger = screenLogger;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.home.startrequisite.StartRequisiteFragment.eventLogger")
  public static void injectEventLogger(StartRequisiteFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
