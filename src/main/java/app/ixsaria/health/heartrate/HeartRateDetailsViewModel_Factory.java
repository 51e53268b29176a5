/*
 * Builds HeartRateDetailsViewModel instances for Dagger from ten providers: seven use cases, the
 * chart legend manager and two coroutine dispatchers. The constructor only stores the providers.
 * Nothing is resolved until get runs, which pulls one value from every provider in a fixed order
 * and hands them to newInstance, which calls the view model's constructor. create is the static
 * way to wrap a set of providers in a new factory, and newInstance lets code that already holds
 * the dependencies skip providers entirely.
 */
package app.ixsaria.health.heartrate;

import app.ixsaria.domain.usecases.aggregates.heartrate.HeartRateDetailsAggregateUseCase;
import app.ixsaria.domain.usecases.health.GetHealthTimePeriodsUseCase;
import app.ixsaria.domain.usecases.health.healthdata.SyncNotSyncedHealthDataFromCloudUseCase;
import app.ixsaria.domain.usecases.health.heartrate.ObserveLiveHeartRateUseCase;
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase;
import app.ixsaria.domain.usecases.health.sync.NeedSyncHealthDataUseCase;
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HeartRateDetailsViewModel_Factory implements Factory<HeartRateDetailsViewModel> {
  private final Provider<ObserveLiveHeartRateUseCase> observeLiveHeartRateUseCaseProvider;

  private final Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider;

  /**
   * This provider supplies a SyncAndUploadHealthDataUseCase, which reaches newInstance as the
   * syncHealthDataUseCase argument.
   */
  private final Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider;

  private final Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider;

  private final Provider<HeartRateDetailsAggregateUseCase> heartRateDetailsAggregateUseCaseProvider;

  private final Provider<SyncNotSyncedHealthDataFromCloudUseCase> syncNotSyncedHealthDataFromCloudUseCaseProvider;

  private final Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider;

  private final Provider<HeartRateChartLegendDataManager> heartRateChartLegendDataManagerProvider;

  /**
   * mainDispatcherProvider and ioDispatcherProvider share the type Provider<CoroutineDispatcher>,
   * so only their position keeps them apart. Swapping the two in the constructor, create or
   * newInstance would still compile but would pass the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HeartRateDetailsViewModel_Factory(
      Provider<ObserveLiveHeartRateUseCase> observeLiveHeartRateUseCaseProvider,
      Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider,
      Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider,
      Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider,
      Provider<HeartRateDetailsAggregateUseCase> heartRateDetailsAggregateUseCaseProvider,
      Provider<SyncNotSyncedHealthDataFromCloudUseCase> syncNotSyncedHealthDataFromCloudUseCaseProvider,
      Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider,
      Provider<HeartRateChartLegendDataManager> heartRateChartLegendDataManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Only references are stored here. No provider is called, so building the factory stays cheap
    // and creating the dependencies waits until get.
    this.observeLiveHeartRateUseCaseProvider = observeLiveHeartRateUseCaseProvider;
    this.getHealthMetricsSyncTimeUseCaseProvider = getHealthMetricsSyncTimeUseCaseProvider;
    this.syncHealthDataUseCaseProvider = syncHealthDataUseCaseProvider;
    this.needSyncHealthDataUseCaseProvider = needSyncHealthDataUseCaseProvider;
    this.heartRateDetailsAggregateUseCaseProvider = heartRateDetailsAggregateUseCaseProvider;
    this.syncNotSyncedHealthDataFromCloudUseCaseProvider = syncNotSyncedHealthDataFromCloudUseCaseProvider;
    this.getHealthTimePeriodsUseCaseProvider = getHealthTimePeriodsUseCaseProvider;
    this.heartRateChartLegendDataManagerProvider = heartRateChartLegendDataManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HeartRateDetailsViewModel get() {
    // Each provider's get runs once per call, left to right, so every view model receives whatever
    // the providers return at that moment. A scoped provider may return the same object again,
    // while an unscoped one may return a new object each time.
    return newInstance(observeLiveHeartRateUseCaseProvider.get(), getHealthMetricsSyncTimeUseCaseProvider.get(), syncHealthDataUseCaseProvider.get(), needSyncHealthDataUseCaseProvider.get(), heartRateDetailsAggregateUseCaseProvider.get(), syncNotSyncedHealthDataFromCloudUseCaseProvider.get(), getHealthTimePeriodsUseCaseProvider.get(), heartRateChartLegendDataManagerProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  public static HeartRateDetailsViewModel_Factory create(
      Provider<ObserveLiveHeartRateUseCase> observeLiveHeartRateUseCaseProvider,
      Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider,
      Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider,
      Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider,
      Provider<HeartRateDetailsAggregateUseCase> heartRateDetailsAggregateUseCaseProvider,
      Provider<SyncNotSyncedHealthDataFromCloudUseCase> syncNotSyncedHealthDataFromCloudUseCaseProvider,
      Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider,
      Provider<HeartRateChartLegendDataManager> heartRateChartLegendDataManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The argument order must match the constructor's parameter order exactly, because the two
    // dispatcher providers have the same type and a swap would go unnoticed.
    return new HeartRateDetailsViewModel_Factory(observeLiveHeartRateUseCaseProvider, getHealthMetricsSyncTimeUseCaseProvider, syncHealthDataUseCaseProvider, needSyncHealthDataUseCaseProvider, heartRateDetailsAggregateUseCaseProvider, syncNotSyncedHealthDataFromCloudUseCaseProvider, getHealthTimePeriodsUseCaseProvider, heartRateChartLegendDataManagerProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  public static HeartRateDetailsViewModel newInstance(
      ObserveLiveHeartRateUseCase observeLiveHeartRateUseCase,
      GetHealthMetricsSyncTimeUseCase getHealthMetricsSyncTimeUseCase,
      SyncAndUploadHealthDataUseCase syncHealthDataUseCase,
      NeedSyncHealthDataUseCase needSyncHealthDataUseCase,
      HeartRateDetailsAggregateUseCase heartRateDetailsAggregateUseCase,
      SyncNotSyncedHealthDataFromCloudUseCase syncNotSyncedHealthDataFromCloudUseCase,
      GetHealthTimePeriodsUseCase getHealthTimePeriodsUseCase,
      HeartRateChartLegendDataManager heartRateChartLegendDataManager,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    // Passes all ten arguments unchanged and in constructor order. No providers are involved, so
    // this is the entry point for code that builds the view model by hand.
    return new HeartRateDetailsViewModel(observeLiveHeartRateUseCase, getHealthMetricsSyncTimeUseCase, syncHealthDataUseCase, needSyncHealthDataUseCase, heartRateDetailsAggregateUseCase, syncNotSyncedHealthDataFromCloudUseCase, getHealthTimePeriodsUseCase, heartRateChartLegendDataManager, mainDispatcher, ioDispatcher);
  }
}
