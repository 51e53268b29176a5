/*
 * Builds StartRequisiteViewModel instances from eleven dependency providers: eight use cases, two
 * loggers and a coroutine dispatcher. The constructor and create only store the providers. Each
 * get() resolves all eleven in the view model's constructor order and forwards them to
 * newInstance, which invokes that constructor. Nothing is cached, so every get() yields a new view
 * model. The same eleven arguments are spelled out in the constructor, create, get and
 * newInstance, so a change to the view model's parameters has to be repeated in each of them.
 */
package app.ixsaria.android.ui.home.startrequisite;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.connection.SetHiConnectionTypeUseCase;
import app.ixsaria.domain.usecases.connectionmanagement.SetConnectionManagementAsChosenUseCase;
import app.ixsaria.domain.usecases.connectionmanagement.SetConnectionManagementWhatsNewAsDisplayedUseCase;
import app.ixsaria.domain.usecases.hifinder.ChangeFindMyHearingAidsStateUseCase;
import app.ixsaria.domain.usecases.hifinder.SetShouldFindMyHearingAidsBeDisplayedUseCase;
import app.ixsaria.domain.usecases.intro.GetStartRequisiteUseCase;
import app.ixsaria.domain.usecases.intro.SetNeedsToRequestNotificationPermissionUseCase;
import app.ixsaria.domain.usecases.location.SetLocationPermissionAsGrantedUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements Factory so the dependency graph can keep this object and call get() whenever it needs
 * a StartRequisiteViewModel.
 */
public final class StartRequisiteViewModel_Factory implements Factory<StartRequisiteViewModel> {
  /**
   * Each field holds a provider rather than a value, which defers resolution until get(). Whether
   * repeated resolutions share one object depends on the binding behind each provider.
   */
  private final Provider<GetStartRequisiteUseCase> getStartRequisiteUseCaseProvider;

  private final Provider<SetNeedsToRequestNotificationPermissionUseCase> setNeedsToRequestNotificationPermissionUseCaseProvider;

  private final Provider<SetShouldFindMyHearingAidsBeDisplayedUseCase> setShouldFindMyHearingAidsBeDisplayedUseCaseProvider;

  private final Provider<ChangeFindMyHearingAidsStateUseCase> changeFindMyHearingAidsStateUseCaseProvider;

  private final Provider<SetLocationPermissionAsGrantedUseCase> setLocationPermissionAsGrantedUseCaseProvider;

  private final Provider<SetConnectionManagementAsChosenUseCase> setConnectionManagementAsChosenUseCaseProvider;

  private final Provider<SetConnectionManagementWhatsNewAsDisplayedUseCase> setConnectionManagementWhatsNewAsDisplayedUseCaseProvider;

  private final Provider<SetHiConnectionTypeUseCase> setHiConnectionTypeUseCaseProvider;

  /**
   * The two logger providers stay separate because the view model takes an AppLogger and an
   * EventLogger as distinct parameters.
   */
  private final Provider<AppLogger> loggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Last in parameter order. The view model receives this dispatcher under the name ioDispatcher,
   * and nothing here checks which dispatcher is supplied.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public StartRequisiteViewModel_Factory(
      Provider<GetStartRequisiteUseCase> getStartRequisiteUseCaseProvider,
      Provider<SetNeedsToRequestNotificationPermissionUseCase> setNeedsToRequestNotificationPermissionUseCaseProvider,
      Provider<SetShouldFindMyHearingAidsBeDisplayedUseCase> setShouldFindMyHearingAidsBeDisplayedUseCaseProvider,
      Provider<ChangeFindMyHearingAidsStateUseCase> changeFindMyHearingAidsStateUseCaseProvider,
      Provider<SetLocationPermissionAsGrantedUseCase> setLocationPermissionAsGrantedUseCaseProvider,
      Provider<SetConnectionManagementAsChosenUseCase> setConnectionManagementAsChosenUseCaseProvider,
      Provider<SetConnectionManagementWhatsNewAsDisplayedUseCase> setConnectionManagementWhatsNewAsDisplayedUseCaseProvider,
      Provider<SetHiConnectionTypeUseCase> setHiConnectionTypeUseCaseProvider,
      Provider<AppLogger> loggerProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Assignments only: no dependency is resolved while the factory is being built.
    this.getStartRequisiteUseCaseProvider = getStartRequisiteUseCaseProvider;
    this.setNeedsToRequestNotificationPermissionUseCaseProvider = setNeedsToRequestNotificationPermissionUseCaseProvider;
    this.setShouldFindMyHearingAidsBeDisplayedUseCaseProvider = setShouldFindMyHearingAidsBeDisplayedUseCaseProvider;
    this.changeFindMyHearingAidsStateUseCaseProvider = changeFindMyHearingAidsStateUseCaseProvider;
    this.setLocationPermissionAsGrantedUseCaseProvider = setLocationPermissionAsGrantedUseCaseProvider;
    this.setConnectionManagementAsChosenUseCaseProvider = setConnectionManagementAsChosenUseCaseProvider;
    this.setConnectionManagementWhatsNewAsDisplayedUseCaseProvider = setConnectionManagementWhatsNewAsDisplayedUseCaseProvider;
    this.setHiConnectionTypeUseCaseProvider = setHiConnectionTypeUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public StartRequisiteViewModel get() {
    // Providers are resolved left to right, from the start-requisite use case through to the
    // dispatcher. If any provider throws, the call ends before a view model exists and the values
    // already resolved are dropped.
    return newInstance(getStartRequisiteUseCaseProvider.get(), setNeedsToRequestNotificationPermissionUseCaseProvider.get(), setShouldFindMyHearingAidsBeDisplayedUseCaseProvider.get(), changeFindMyHearingAidsStateUseCaseProvider.get(), setLocationPermissionAsGrantedUseCaseProvider.get(), setConnectionManagementAsChosenUseCaseProvider.get(), setConnectionManagementWhatsNewAsDisplayedUseCaseProvider.get(), setHiConnectionTypeUseCaseProvider.get(), loggerProvider.get(), eventLoggerProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor. It allocates a new factory on every call.
   */
  public static StartRequisiteViewModel_Factory create(
      Provider<GetStartRequisiteUseCase> getStartRequisiteUseCaseProvider,
      Provider<SetNeedsToRequestNotificationPermissionUseCase> setNeedsToRequestNotificationPermissionUseCaseProvider,
      Provider<SetShouldFindMyHearingAidsBeDisplayedUseCase> setShouldFindMyHearingAidsBeDisplayedUseCaseProvider,
      Provider<ChangeFindMyHearingAidsStateUseCase> changeFindMyHearingAidsStateUseCaseProvider,
      Provider<SetLocationPermissionAsGrantedUseCase> setLocationPermissionAsGrantedUseCaseProvider,
      Provider<SetConnectionManagementAsChosenUseCase> setConnectionManagementAsChosenUseCaseProvider,
      Provider<SetConnectionManagementWhatsNewAsDisplayedUseCase> setConnectionManagementWhatsNewAsDisplayedUseCaseProvider,
      Provider<SetHiConnectionTypeUseCase> setHiConnectionTypeUseCaseProvider,
      Provider<AppLogger> loggerProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new StartRequisiteViewModel_Factory(getStartRequisiteUseCaseProvider, setNeedsToRequestNotificationPermissionUseCaseProvider, setShouldFindMyHearingAidsBeDisplayedUseCaseProvider, changeFindMyHearingAidsStateUseCaseProvider, setLocationPermissionAsGrantedUseCaseProvider, setConnectionManagementAsChosenUseCaseProvider, setConnectionManagementWhatsNewAsDisplayedUseCaseProvider, setHiConnectionTypeUseCaseProvider, loggerProvider, eventLoggerProvider, ioDispatcherProvider);
  }

  /**
   * Calls the view model constructor directly with resolved values, so a view model can be built
   * without providers. Each argument position has to match that constructor exactly.
   */
  public static StartRequisiteViewModel newInstance(
      GetStartRequisiteUseCase getStartRequisiteUseCase,
      SetNeedsToRequestNotificationPermissionUseCase setNeedsToRequestNotificationPermissionUseCase,
      SetShouldFindMyHearingAidsBeDisplayedUseCase setShouldFindMyHearingAidsBeDisplayedUseCase,
      ChangeFindMyHearingAidsStateUseCase changeFindMyHearingAidsStateUseCase,
      SetLocationPermissionAsGrantedUseCase setLocationPermissionAsGrantedUseCase,
      SetConnectionManagementAsChosenUseCase setConnectionManagementAsChosenUseCase,
      SetConnectionManagementWhatsNewAsDisplayedUseCase setConnectionManagementWhatsNewAsDisplayedUseCase,
      SetHiConnectionTypeUseCase setHiConnectionTypeUseCase, AppLogger logger,
      EventLogger eventLogger, CoroutineDispatcher ioDispatcher) {
    return new StartRequisiteViewModel(getStartRequisiteUseCase, setNeedsToRequestNotificationPermissionUseCase, setShouldFindMyHearingAidsBeDisplayedUseCase, changeFindMyHearingAidsStateUseCase, setLocationPermissionAsGrantedUseCase, setConnectionManagementAsChosenUseCase, setConnectionManagementWhatsNewAsDisplayedUseCase, setHiConnectionTypeUseCase, logger, eventLogger, ioDispatcher);
  }
}
