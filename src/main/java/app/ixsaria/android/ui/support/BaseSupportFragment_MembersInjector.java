/*
 * Fills the dependency fields of an existing BaseSupportFragment from three stored providers:
 * logger, back-press manager and event logger. injectMembers sets them in that order. The logger
 * goes through the BaseComposeFragment injector, and the two fields declared on
 * BaseSupportFragment go through this class's static setters. Each provider is asked for a value
 * on each injectMembers call, not at construction.
 */
package app.ixsaria.android.ui.support;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseSupportFragment_MembersInjector implements MembersInjector<BaseSupportFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public BaseSupportFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Static entry point equivalent to the constructor. The three providers are stored, not called.
   */
  public static MembersInjector<BaseSupportFragment> create(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new BaseSupportFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(BaseSupportFragment instance) {
    // The logger is set through BaseComposeFragment_MembersInjector rather than here, so a change
    // to that field's injection belongs in that class.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    // The three setters touch separate fields, so their order only decides which provider is asked
    // first.
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Direct field assignment, so onBackPressedManager must stay visible to this package. The
   * annotation names the target field.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.BaseSupportFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(BaseSupportFragment instance,
      OnBackPressedManager onBackPressedManager) {
    instance.onBackPressedManager = onBackPressedManager;
  }

  /**
   * Direct field assignment, so eventLogger must stay visible to this package. The annotation
   * names the target field.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.support.BaseSupportFragment.eventLogger")
  public static void injectEventLogger(BaseSupportFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
