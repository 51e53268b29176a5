/*
 * Fills four fields of a MainActivity from Dagger providers: a screen logger, an event logger, an
 * app logger and an accessibility information provider. The constructor or create stores one
 * provider per field. injectMembers then asks each provider for a value and hands it to the
 * matching static setter, which writes straight into the activity's field. The setters are public
 * and static, so a caller can assign a single field without running the others.
 */
package app.ixsaria.android.activities;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.utils.AccessibilityInformationProvider;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ScreenLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept instead of values, so every injectMembers call asks them again; whether
   * that returns the same object depends on how each provider is scoped.
   */
  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<AccessibilityInformationProvider> accessibilityInformationProvider;

  public MainActivity_MembersInjector(Provider<ScreenLogger> screenLoggerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider,
      Provider<AccessibilityInformationProvider> accessibilityInformationProvider) {
    this.screenLoggerProvider = screenLoggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.accessibilityInformationProvider = accessibilityInformationProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<MainActivity> create(Provider<ScreenLogger> screenLoggerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider,
      Provider<AccessibilityInformationProvider> accessibilityInformationProvider) {
    return new MainActivity_MembersInjector(screenLoggerProvider, eventLoggerProvider, appLoggerProvider, accessibilityInformationProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectScreenLogger(instance, screenLoggerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectAppLogger(instance, appLoggerProvider.get());
    injectAccessibilityInformationProvider(instance, accessibilityInformationProvider.get());
  }

  /**
   * Assigns the field directly, so MainActivity's screenLogger must be reachable from this
   * package. The annotation names the exact field this setter writes.
   */
  @InjectedFieldSignature("app.ixsaria.android.activities.MainActivity.screenLogger")
  public static void injectScreenLogger(MainActivity instance, ScreenLogger screenLogger) {
    instance.screenLogger = screenLogger;
  }

  @InjectedFieldSignature("app.ixsaria.android.activities.MainActivity.eventLogger")
  public static void injectEventLogger(MainActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  @InjectedFieldSignature("app.ixsaria.android.activities.MainActivity.appLogger")
  public static void injectAppLogger(MainActivity instance, AppLogger appLogger) {
    instance.appLogger = appLogger;
  }

  /**
   * Works like the other setters. The annotation string must keep naming MainActivity's
   * accessibilityInformationProvider field.
   */
  @InjectedFieldSignature("app.ixsaria.android.activities.MainActivity.accessibilityInformationProvider")
  public static void injectAccessibilityInformationProvider(MainActivity instance,
      AccessibilityInformationProvider accessibilityInformationProvider) {
    instance.accessibilityInformationProvider = accessibilityInformationProvider;
  }
}
