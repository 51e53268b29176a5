/*
 * Builds MainViewModel instances from fourteen providers. Ten of them are use cases or managers:
 * start-up, lost credentials, forced disconnection, live heart-rate observing, connection type,
 * OTA availability check, IsHdFinderIsNotAvailableAnymore, health subscriptions, alarms and
 * notifications. The other four are an IO dispatcher, an application coroutine scope, an exception
 * logger and an app logger. The constructor or create stores the providers once. Each get call
 * resolves all of them and passes the results to newInstance, which calls the view model's
 * constructor with the arguments in one fixed order. newInstance can also be called directly when
 * the dependencies are already at hand.
 */
package app.ixsaria.android.activities;

import app.ixsaria.android.notifications.AlarmManager;
import app.ixsaria.android.notifications.NotificationManager;
import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.account.user.UserLostCredentialsFlowUseCase;
import app.ixsaria.domain.usecases.aggregates.StartUpAggregateUseCase;
import app.ixsaria.domain.usecases.fittingsession.GetIsDisconnectionForcedUseCase;
import app.ixsaria.domain.usecases.health.heartrate.SetLiveHeartRateObservingStartedUseCase;
import app.ixsaria.domain.usecases.hifinder.IsHdFinderIsNotAvailableAnymoreUseCase;
import app.ixsaria.domain.usecases.ota.ForceConnectionTypeToAlwaysConnectedUseCase;
import app.ixsaria.domain.usecases.ota.availabilitycheck.TriggerOtaUpdateAvailabilityCheckUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Implements Dagger's Factory so the graph can request a MainViewModel through get. The class
 * holds no state beyond its final provider references.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * First of fourteen provider fields, one for each MainViewModel constructor parameter. All are
   * final and set only in the constructor, so a factory's wiring cannot change after it is built.
   */
  private final Provider<StartUpAggregateUseCase> startUpAggregateUseCaseProvider;

  private final Provider<UserLostCredentialsFlowUseCase> userLostCredentialsFlowUseCaseProvider;

  private final Provider<GetIsDisconnectionForcedUseCase> isDisconnectionForcedUseCaseProvider;

  private final Provider<SetLiveHeartRateObservingStartedUseCase> setLiveHeartRateObservingStartedUseCaseProvider;

  private final Provider<ForceConnectionTypeToAlwaysConnectedUseCase> forceConnectionTypeToAlwaysConnectedUseCaseProvider;

  private final Provider<TriggerOtaUpdateAvailabilityCheckUseCase> triggerOtaUpdateAvailabilityCheckUseCaseProvider;

  private final Provider<IsHdFinderIsNotAvailableAnymoreUseCase> isHdFinderIsNotAvailableAnymoreUseCaseProvider;

  private final Provider<HealthSubscriptionManager> subscriptionManagerProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Supplies the value passed to the view model as ioDispatcher. This class only forwards the
   * dispatcher and never chooses or inspects it.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Forwarded as applicationScope. Like every provider here it is read only inside get and never
   * at construction, so nothing is resolved until the first view model is requested.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<AppLogger> loggerProvider;

  /**
   * Parameters arrive in the same order as the fields and as newInstance's arguments. They are
   * stored as given, with no null checks, so a null provider fails only later, when get calls it.
   */
  public MainViewModel_Factory(Provider<StartUpAggregateUseCase> startUpAggregateUseCaseProvider,
      Provider<UserLostCredentialsFlowUseCase> userLostCredentialsFlowUseCaseProvider,
      Provider<GetIsDisconnectionForcedUseCase> isDisconnectionForcedUseCaseProvider,
      Provider<SetLiveHeartRateObservingStartedUseCase> setLiveHeartRateObservingStartedUseCaseProvider,
      Provider<ForceConnectionTypeToAlwaysConnectedUseCase> forceConnectionTypeToAlwaysConnectedUseCaseProvider,
      Provider<TriggerOtaUpdateAvailabilityCheckUseCase> triggerOtaUpdateAvailabilityCheckUseCaseProvider,
      Provider<IsHdFinderIsNotAvailableAnymoreUseCase> isHdFinderIsNotAvailableAnymoreUseCaseProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<AppLogger> loggerProvider) {
    this.startUpAggregateUseCaseProvider = startUpAggregateUseCaseProvider;
    this.userLostCredentialsFlowUseCaseProvider = userLostCredentialsFlowUseCaseProvider;
    this.isDisconnectionForcedUseCaseProvider = isDisconnectionForcedUseCaseProvider;
    this.setLiveHeartRateObservingStartedUseCaseProvider = setLiveHeartRateObservingStartedUseCaseProvider;
    this.forceConnectionTypeToAlwaysConnectedUseCaseProvider = forceConnectionTypeToAlwaysConnectedUseCaseProvider;
    this.triggerOtaUpdateAvailabilityCheckUseCaseProvider = triggerOtaUpdateAvailabilityCheckUseCaseProvider;
    this.isHdFinderIsNotAvailableAnymoreUseCaseProvider = isHdFinderIsNotAvailableAnymoreUseCaseProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(startUpAggregateUseCaseProvider.get(), userLostCredentialsFlowUseCaseProvider.get(), isDisconnectionForcedUseCaseProvider.get(), setLiveHeartRateObservingStartedUseCaseProvider.get(), forceConnectionTypeToAlwaysConnectedUseCaseProvider.get(), triggerOtaUpdateAvailabilityCheckUseCaseProvider.get(), isHdFinderIsNotAvailableAnymoreUseCaseProvider.get(), subscriptionManagerProvider.get(), alarmManagerProvider.get(), notificationManagerProvider.get(), ioDispatcherProvider.get(), applicationScopeProvider.get(), exceptionLoggerProvider.get(), loggerProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the parameters in the same order. It adds no checks
   * and no caching.
   */
  public static MainViewModel_Factory create(
      Provider<StartUpAggregateUseCase> startUpAggregateUseCaseProvider,
      Provider<UserLostCredentialsFlowUseCase> userLostCredentialsFlowUseCaseProvider,
      Provider<GetIsDisconnectionForcedUseCase> isDisconnectionForcedUseCaseProvider,
      Provider<SetLiveHeartRateObservingStartedUseCase> setLiveHeartRateObservingStartedUseCaseProvider,
      Provider<ForceConnectionTypeToAlwaysConnectedUseCase> forceConnectionTypeToAlwaysConnectedUseCaseProvider,
      Provider<TriggerOtaUpdateAvailabilityCheckUseCase> triggerOtaUpdateAvailabilityCheckUseCaseProvider,
      Provider<IsHdFinderIsNotAvailableAnymoreUseCase> isHdFinderIsNotAvailableAnymoreUseCaseProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<AppLogger> loggerProvider) {
    return new MainViewModel_Factory(startUpAggregateUseCaseProvider, userLostCredentialsFlowUseCaseProvider, isDisconnectionForcedUseCaseProvider, setLiveHeartRateObservingStartedUseCaseProvider, forceConnectionTypeToAlwaysConnectedUseCaseProvider, triggerOtaUpdateAvailabilityCheckUseCaseProvider, isHdFinderIsNotAvailableAnymoreUseCaseProvider, subscriptionManagerProvider, alarmManagerProvider, notificationManagerProvider, ioDispatcherProvider, applicationScopeProvider, exceptionLoggerProvider, loggerProvider);
  }

  /**
   * Builds the view model from ready values without going through any provider. The argument order
   * here is the order MainViewModel's constructor expects. When a dependency is added, the fields,
   * the constructor, create, get and this method all need the same position for it.
   */
  public static MainViewModel newInstance(StartUpAggregateUseCase startUpAggregateUseCase,
      UserLostCredentialsFlowUseCase userLostCredentialsFlowUseCase,
      GetIsDisconnectionForcedUseCase isDisconnectionForcedUseCase,
      SetLiveHeartRateObservingStartedUseCase setLiveHeartRateObservingStartedUseCase,
      ForceConnectionTypeToAlwaysConnectedUseCase forceConnectionTypeToAlwaysConnectedUseCase,
      TriggerOtaUpdateAvailabilityCheckUseCase triggerOtaUpdateAvailabilityCheckUseCase,
      IsHdFinderIsNotAvailableAnymoreUseCase isHdFinderIsNotAvailableAnymoreUseCase,
      HealthSubscriptionManager subscriptionManager, AlarmManager alarmManager,
      NotificationManager notificationManager, CoroutineDispatcher ioDispatcher,
      CoroutineScope applicationScope, ExceptionLogger exceptionLogger, AppLogger logger) {
    return new MainViewModel(startUpAggregateUseCase, userLostCredentialsFlowUseCase, isDisconnectionForcedUseCase, setLiveHeartRateObservingStartedUseCase, forceConnectionTypeToAlwaysConnectedUseCase, triggerOtaUpdateAvailabilityCheckUseCase, isHdFinderIsNotAvailableAnymoreUseCase, subscriptionManager, alarmManager, notificationManager, ioDispatcher, applicationScope, exceptionLogger, logger);
  }
}
