/*
 * Fills the three injected fields of a SaveProgramContentFragment. injectMembers reads one value
 * from each provider and sets the logger through the base fragment's injector. It then sets
 * onBackPressedManager and eventLogger with the static helpers below. Those helpers also let other
 * code set a single field without a full MembersInjector.
 */
package app.ixsaria.android.ui.home.savenewprogram;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SaveProgramContentFragment_MembersInjector implements MembersInjector<SaveProgramContentFragment> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<OnBackPressedManager> onBackPressedManagerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public SaveProgramContentFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.onBackPressedManagerProvider = onBackPressedManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<SaveProgramContentFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<OnBackPressedManager> onBackPressedManagerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new SaveProgramContentFragment_MembersInjector(loggerProvider, onBackPressedManagerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(SaveProgramContentFragment instance) {
    // The base-class field is set first, then this class's own fields in declaration order; each
    // provider is read once per injectMembers call.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectOnBackPressedManager(instance, onBackPressedManagerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.home.savenewprogram.SaveProgramContentFragment.onBackPressedManager")
  public static void injectOnBackPressedManager(SaveProgramContentFragment instance,
      OnBackPressedManager onBackPressedManager) {
    // This is a plain field write: the field must be visible from this package, and a null value
    // is stored as-is.
    instance.onBackPressedManager = onBackPressedManager;
  }

  @InjectedFieldSignature("app.ixsaria.android.ui.home.savenewprogram.SaveProgramContentFragment.eventLogger")
  public static void injectEventLogger(SaveProgramContentFragment instance,
      EventLogger eventLogger) {
    // eventLogger is written last, so fragment code that runs after injection sees all three
    // fields set.
    instance.eventLogger = eventLogger;
  }
}
