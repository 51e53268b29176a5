/*
 * Fills a TapControlFragment's two injectable fields from providers. The AppLogger goes into the
 * logger field through BaseComposeFragment_MembersInjector, and the ScreenLogger goes into the
 * fragment's own screenLogger field. injectMembers resolves each provider once per call.
 */
package app.ixsaria.android.ui.devices.tapcontrol;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ScreenLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TapControlFragment_MembersInjector implements MembersInjector<TapControlFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  public TapControlFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<ScreenLogger> screenLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.screenLoggerProvider = screenLoggerProvider;
  }

  public static MembersInjector<TapControlFragment> create(Provider<AppLogger> loggerProvider,
      Provider<ScreenLogger> screenLoggerProvider) {
    return new TapControlFragment_MembersInjector(loggerProvider, screenLoggerProvider);
  }

  @Override
  public void injectMembers(TapControlFragment instance) {
    // The logger is set first, using the base injector's static setter instead of assigning the
    // field here.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectScreenLogger(instance, screenLoggerProvider.get());
  }

  /**
   * The direct assignment below needs the named field to be reachable from this package.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.tapcontrol.TapControlFragment.screenLogger")
  public static void injectScreenLogger(TapControlFragment instance, ScreenLogger screenLogger) {
    instance.screenLogger = screenLogger;
  }
}
