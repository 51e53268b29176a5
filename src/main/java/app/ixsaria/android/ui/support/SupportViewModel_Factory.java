/*
 * Builds SupportViewModel objects from eight providers: user details, paired-device check,
 * unseen-update check, debug-menu read and write use cases, event and screen loggers, and an IO
 * coroutine dispatcher. The factory only stores these providers. Each get() resolves all eight in
 * the constructor's parameter order and passes them to newInstance. newInstance calls the
 * SupportViewModel constructor, so every get() yields a new ViewModel object. Callers holding
 * ready values can call newInstance directly and skip the providers. The constructor, create, get
 * and newInstance all list the dependencies in the same order, and adding or removing one means
 * editing all four.
 */
package app.ixsaria.android.ui.support;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ScreenLogger;
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.SetDebugMenuEnabledUseCase;
import app.ixsaria.domain.usecases.support.latestupdate.HasLatestUpdateUnseenChangesUseCase;
import app.ixsaria.domain.usecases.user.GetUserDetailsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  /**
   * Supplies the GetUserDetailsUseCase. It is the first constructor argument.
   */
  private final Provider<GetUserDetailsUseCase> getGetUserDetailsProvider;

  private final Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider;

  private final Provider<HasLatestUpdateUnseenChangesUseCase> hasLatestUpdateUnseenChangesUseCaseProvider;

  /**
   * The read and write debug-menu use cases are separate providers, so each is resolved on its own
   * in get().
   */
  private final Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider;

  private final Provider<SetDebugMenuEnabledUseCase> setDebugMenuEnabledUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  /**
   * The dispatcher is the last argument everywhere in this class. That matches the ViewModel
   * constructor, which receives it after the two loggers.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SupportViewModel_Factory(Provider<GetUserDetailsUseCase> getGetUserDetailsProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<HasLatestUpdateUnseenChangesUseCase> hasLatestUpdateUnseenChangesUseCaseProvider,
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<SetDebugMenuEnabledUseCase> setDebugMenuEnabledUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ScreenLogger> screenLoggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getGetUserDetailsProvider = getGetUserDetailsProvider;
    this.hasPairedDevicesUseCaseProvider = hasPairedDevicesUseCaseProvider;
    this.hasLatestUpdateUnseenChangesUseCaseProvider = hasLatestUpdateUnseenChangesUseCaseProvider;
    this.isDebugMenuEnabledUseCaseProvider = isDebugMenuEnabledUseCaseProvider;
    this.setDebugMenuEnabledUseCaseProvider = setDebugMenuEnabledUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SupportViewModel get() {
    // All eight providers are asked in one call, in the order of the fields. Arguments are matched
    // by position, and EventLogger and ScreenLogger are distinct types, so swapping any two of
    // them fails to compile rather than misbinding.
    return newInstance(getGetUserDetailsProvider.get(), hasPairedDevicesUseCaseProvider.get(), hasLatestUpdateUnseenChangesUseCaseProvider.get(), isDebugMenuEnabledUseCaseProvider.get(), setDebugMenuEnabledUseCaseProvider.get(), eventLoggerProvider.get(), screenLoggerProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. None of the eight providers is called here.
   */
  public static SupportViewModel_Factory create(
      Provider<GetUserDetailsUseCase> getGetUserDetailsProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<HasLatestUpdateUnseenChangesUseCase> hasLatestUpdateUnseenChangesUseCaseProvider,
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<SetDebugMenuEnabledUseCase> setDebugMenuEnabledUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ScreenLogger> screenLoggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SupportViewModel_Factory(getGetUserDetailsProvider, hasPairedDevicesUseCaseProvider, hasLatestUpdateUnseenChangesUseCaseProvider, isDebugMenuEnabledUseCaseProvider, setDebugMenuEnabledUseCaseProvider, eventLoggerProvider, screenLoggerProvider, ioDispatcherProvider);
  }

  /**
   * Takes resolved values instead of providers and forwards them unchanged to the SupportViewModel
   * constructor in the same order.
   */
  public static SupportViewModel newInstance(GetUserDetailsUseCase getUserDetailsUseCase,
      HasPairedDevicesUseCase hasPairedDevicesUseCase,
      HasLatestUpdateUnseenChangesUseCase hasLatestUpdateUnseenChangesUseCase,
      IsDebugMenuEnabledUseCase isDebugMenuEnabledUseCase,
      SetDebugMenuEnabledUseCase setDebugMenuEnabledUseCase, EventLogger eventLogger,
      ScreenLogger screenLogger, CoroutineDispatcher ioDispatcher) {
    return new SupportViewModel(getUserDetailsUseCase, hasPairedDevicesUseCase, hasLatestUpdateUnseenChangesUseCase, isDebugMenuEnabledUseCase, setDebugMenuEnabledUseCase, eventLogger, screenLogger, ioDispatcher);
  }
}
