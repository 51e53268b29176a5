/*
 * Builds HealthPreferencesViewModel for Dagger from ten providers. These cover use cases for
 * health sync, login state, whether a health profile is needed, the system measurement system,
 * reading and writing the health measurement system, and syncing and uploading health data, plus
 * IO and main coroutine dispatchers and an event logger. The constructor or create stores the
 * providers. get resolves each provider and passes the results to newInstance, which calls the
 * view model constructor. The stored providers are the only state kept between calls.
 */
package app.ixsaria.health.profile.healthpreferences;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase;
import app.ixsaria.domain.usecases.aggregates.HealthSyncEnabledAggregateUseCase;
import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase;
import app.ixsaria.domain.usecases.health.NeedHealthProfileUseCase;
import app.ixsaria.domain.usecases.health.SetHealthMeasurementSystemUseCase;
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase;
import app.ixsaria.domain.usecases.measurement.GetSystemMeasurementSystemUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HealthPreferencesViewModel_Factory implements Factory<HealthPreferencesViewModel> {
  /**
   * The fields hold providers rather than resolved values, so dependencies are looked up only when
   * a view model is requested.
   */
  private final Provider<HealthSyncEnabledAggregateUseCase> healthSyncEnabledAggregateUseCaseProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

  private final Provider<NeedHealthProfileUseCase> needHealthProfileUseCaseProvider;

  private final Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider;

  private final Provider<SetHealthMeasurementSystemUseCase> setHealthMeasurementSystemUseCaseProvider;

  private final Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider;

  private final Provider<SyncAndUploadHealthDataUseCase> syncAndUploadHealthDataUseCaseProvider;

  /**
   * Both dispatcher providers have the type CoroutineDispatcher, so only their position tells them
   * apart. Swapping them here or in any call would still compile, but the view model would get the
   * wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Stores each provider without calling it; nothing is resolved until get runs.
   */
  public HealthPreferencesViewModel_Factory(
      Provider<HealthSyncEnabledAggregateUseCase> healthSyncEnabledAggregateUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<NeedHealthProfileUseCase> needHealthProfileUseCaseProvider,
      Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider,
      Provider<SetHealthMeasurementSystemUseCase> setHealthMeasurementSystemUseCaseProvider,
      Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider,
      Provider<SyncAndUploadHealthDataUseCase> syncAndUploadHealthDataUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.healthSyncEnabledAggregateUseCaseProvider = healthSyncEnabledAggregateUseCaseProvider;
    this.isUserLoggedInUseCaseProvider = isUserLoggedInUseCaseProvider;
    this.needHealthProfileUseCaseProvider = needHealthProfileUseCaseProvider;
    this.getSystemMeasurementSystemUseCaseProvider = getSystemMeasurementSystemUseCaseProvider;
    this.setHealthMeasurementSystemUseCaseProvider = setHealthMeasurementSystemUseCaseProvider;
    this.getHealthMeasurementSystemUseCaseProvider = getHealthMeasurementSystemUseCaseProvider;
    this.syncAndUploadHealthDataUseCaseProvider = syncAndUploadHealthDataUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Each call returns a new view model, because newInstance always runs the constructor.
   */
  @Override
  public HealthPreferencesViewModel get() {
    // Calls get on all ten providers in constructor-parameter order on every call. If any provider
    // throws, no view model is built.
    return newInstance(healthSyncEnabledAggregateUseCaseProvider.get(), isUserLoggedInUseCaseProvider.get(), needHealthProfileUseCaseProvider.get(), getSystemMeasurementSystemUseCaseProvider.get(), setHealthMeasurementSystemUseCaseProvider.get(), getHealthMeasurementSystemUseCaseProvider.get(), syncAndUploadHealthDataUseCaseProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same ten providers in the same order.
   */
  public static HealthPreferencesViewModel_Factory create(
      Provider<HealthSyncEnabledAggregateUseCase> healthSyncEnabledAggregateUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<NeedHealthProfileUseCase> needHealthProfileUseCaseProvider,
      Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider,
      Provider<SetHealthMeasurementSystemUseCase> setHealthMeasurementSystemUseCaseProvider,
      Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider,
      Provider<SyncAndUploadHealthDataUseCase> syncAndUploadHealthDataUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new HealthPreferencesViewModel_Factory(healthSyncEnabledAggregateUseCaseProvider, isUserLoggedInUseCaseProvider, needHealthProfileUseCaseProvider, getSystemMeasurementSystemUseCaseProvider, setHealthMeasurementSystemUseCaseProvider, getHealthMeasurementSystemUseCaseProvider, syncAndUploadHealthDataUseCaseProvider, ioDispatcherProvider, mainDispatcherProvider, eventLoggerProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, so callers that hold the
   * instances can skip the providers. The argument order must match the view model constructor
   * exactly.
   */
  public static HealthPreferencesViewModel newInstance(
      HealthSyncEnabledAggregateUseCase healthSyncEnabledAggregateUseCase,
      IsUserLoggedInUseCase isUserLoggedInUseCase,
      NeedHealthProfileUseCase needHealthProfileUseCase,
      GetSystemMeasurementSystemUseCase getSystemMeasurementSystemUseCase,
      SetHealthMeasurementSystemUseCase setHealthMeasurementSystemUseCase,
      GetHealthMeasurementSystemUseCase getHealthMeasurementSystemUseCase,
      SyncAndUploadHealthDataUseCase syncAndUploadHealthDataUseCase,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher, EventLogger eventLogger) {
    // No argument is checked here; every value goes to the view model constructor as received.
    return new HealthPreferencesViewModel(healthSyncEnabledAggregateUseCase, isUserLoggedInUseCase, needHealthProfileUseCase, getSystemMeasurementSystemUseCase, setHealthMeasurementSystemUseCase, getHealthMeasurementSystemUseCase, syncAndUploadHealthDataUseCase, ioDispatcher, mainDispatcher, eventLogger);
  }
}
