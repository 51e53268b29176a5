/*
 * Fills the logger field of a BaseComposeFragment. The constructor and create only store the
 * provider. Each injectMembers call asks that provider for an AppLogger and passes it to
 * injectLogger, which assigns the field directly.
 */
package app.ixsaria.android.ui;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.domain.logger.AppLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseComposeFragment_MembersInjector implements MembersInjector<BaseComposeFragment> {
  private final Provider<AppLogger> loggerProvider;

  public BaseComposeFragment_MembersInjector(Provider<AppLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<BaseComposeFragment> create(Provider<AppLogger> loggerProvider) {
    return new BaseComposeFragment_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(BaseComposeFragment instance) {
    injectLogger(instance, loggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.BaseComposeFragment.logger")
  public static void injectLogger(BaseComposeFragment instance, AppLogger logger) {
    instance.logger = logger;
  }
}
