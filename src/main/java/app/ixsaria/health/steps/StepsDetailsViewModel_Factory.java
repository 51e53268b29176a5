/*
 * Builds StepsDetailsViewModel objects from twenty providers, one per view model constructor
 * argument. The constructor and create only store the providers, so nothing is resolved until get
 * runs. get asks every provider for a value and forwards the results, in a fixed order, to
 * newInstance, which calls the view model constructor. Each get therefore yields a new view model,
 * while whether its dependencies are new or shared depends on how each provider was set up.
 * newInstance can also be called directly with ready-made dependencies, skipping the providers
 * altogether.
 */
package app.ixsaria.health.steps;

import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager;
import app.ixsaria.domain.usecases.aggregates.health.StepsDetailsAggregateUseCase;
import app.ixsaria.domain.usecases.goals.GetLatestStepGoalForDateUseCase;
import app.ixsaria.domain.usecases.goals.GetLatestStepGoalUseCase;
import app.ixsaria.domain.usecases.health.ForceUpdateLiveValuesUseCase;
import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase;
import app.ixsaria.domain.usecases.health.GetHealthTimePeriodsUseCase;
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase;
import app.ixsaria.domain.usecases.health.ShouldUpdateForLiveValuesUseCase;
import app.ixsaria.domain.usecases.health.healthdata.SyncNotSyncedHealthDataFromCloudUseCase;
import app.ixsaria.domain.usecases.health.steps.GetLiveStepsStatusUseCase;
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase;
import app.ixsaria.domain.usecases.health.sync.GetSyncEnabledStateUseCase;
import app.ixsaria.domain.usecases.health.sync.NeedSyncHealthDataUseCase;
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase;
import app.ixsaria.domain.usecases.measurement.GetSystemMeasurementSystemUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class StepsDetailsViewModel_Factory implements Factory<StepsDetailsViewModel> {
  /**
   * Each provider field is declared in the same order as the view model's constructor parameters,
   * and get reads them in that order, so a new dependency must be added at the matching position
   * everywhere.
   */
  private final Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider;

  private final Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider;

  /**
   * Supplies the SyncAndUploadHealthDataUseCase passed as the third view model argument.
   */
  private final Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider;

  private final Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider;

  private final Provider<ForceUpdateLiveValuesUseCase> forceUpdateLiveValuesUseCaseProvider;

  /**
   * Supplies the step details aggregate use case, the sixth constructor argument.
   */
  private final Provider<StepsDetailsAggregateUseCase> stepsDetailsAggregateUseCaseProvider;

  private final Provider<SyncNotSyncedHealthDataFromCloudUseCase> syncNotSyncedHealthDataFromCloudUseCaseProvider;

  private final Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider;

  /**
   * Supplies the chart legend data manager; StepsChartLegendDataManager_Factory builds a fresh one
   * on each get.
   */
  private final Provider<StepsChartLegendDataManager> stepsChartLegendDataManagerProvider;

  private final Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider;

  private final Provider<GetLiveStepsStatusUseCase> getLiveStepsStatusUseCaseProvider;

  private final Provider<ShouldUpdateForLiveValuesUseCase> shouldUpdateForLiveValuesUseCaseProvider;

  /**
   * Supplies the HealthSubscriptionManager, passed to the view model as subscriptionManager.
   */
  private final Provider<HealthSubscriptionManager> subscriptionManagerProvider;

  /**
   * This field and the next hold two distinct step-goal use case types, so swapping them in any
   * argument list fails to compile, unlike the two dispatchers below.
   */
  private final Provider<GetLatestStepGoalForDateUseCase> getLatestStepGoalForDateUseCaseProvider;

  private final Provider<GetLatestStepGoalUseCase> getLatestStepGoalUseCaseProvider;

  /**
   * The system and health measurement-system use cases also differ in type; they are sixteenth and
   * seventeenth in the argument order.
   */
  private final Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider;

  private final Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider;

  /**
   * Supplies the CoroutineScope passed as applicationScope, the eighteenth argument.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * The main and IO dispatcher providers share the type Provider<CoroutineDispatcher>, so the
   * compiler cannot catch them being swapped; keep main before IO in every argument list here.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores each provider as given, with no null checks and no calls to get, so building this
   * factory resolves no dependency; a provider that would fail only fails later, when get runs.
   */
  public StepsDetailsViewModel_Factory(
      Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider,
      Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider,
      Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider,
      Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider,
      Provider<ForceUpdateLiveValuesUseCase> forceUpdateLiveValuesUseCaseProvider,
      Provider<StepsDetailsAggregateUseCase> stepsDetailsAggregateUseCaseProvider,
      Provider<SyncNotSyncedHealthDataFromCloudUseCase> syncNotSyncedHealthDataFromCloudUseCaseProvider,
      Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider,
      Provider<StepsChartLegendDataManager> stepsChartLegendDataManagerProvider,
      Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider,
      Provider<GetLiveStepsStatusUseCase> getLiveStepsStatusUseCaseProvider,
      Provider<ShouldUpdateForLiveValuesUseCase> shouldUpdateForLiveValuesUseCaseProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<GetLatestStepGoalForDateUseCase> getLatestStepGoalForDateUseCaseProvider,
      Provider<GetLatestStepGoalUseCase> getLatestStepGoalUseCaseProvider,
      Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider,
      Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getHealthMetricsSyncTimeUseCaseProvider = getHealthMetricsSyncTimeUseCaseProvider;
    this.getSyncEnabledStateUseCaseProvider = getSyncEnabledStateUseCaseProvider;
    this.syncHealthDataUseCaseProvider = syncHealthDataUseCaseProvider;
    this.needSyncHealthDataUseCaseProvider = needSyncHealthDataUseCaseProvider;
    this.forceUpdateLiveValuesUseCaseProvider = forceUpdateLiveValuesUseCaseProvider;
    this.stepsDetailsAggregateUseCaseProvider = stepsDetailsAggregateUseCaseProvider;
    this.syncNotSyncedHealthDataFromCloudUseCaseProvider = syncNotSyncedHealthDataFromCloudUseCaseProvider;
    this.getHealthTimePeriodsUseCaseProvider = getHealthTimePeriodsUseCaseProvider;
    this.stepsChartLegendDataManagerProvider = stepsChartLegendDataManagerProvider;
    this.getSupportedFitnessMetricKindsUseCaseProvider = getSupportedFitnessMetricKindsUseCaseProvider;
    this.getLiveStepsStatusUseCaseProvider = getLiveStepsStatusUseCaseProvider;
    this.shouldUpdateForLiveValuesUseCaseProvider = shouldUpdateForLiveValuesUseCaseProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.getLatestStepGoalForDateUseCaseProvider = getLatestStepGoalForDateUseCaseProvider;
    this.getLatestStepGoalUseCaseProvider = getLatestStepGoalUseCaseProvider;
    this.getSystemMeasurementSystemUseCaseProvider = getSystemMeasurementSystemUseCaseProvider;
    this.getHealthMeasurementSystemUseCaseProvider = getHealthMeasurementSystemUseCaseProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public StepsDetailsViewModel get() {
    // Calls get on all twenty providers from left to right on every invocation and passes the
    // results straight to newInstance; if one provider throws, no view model is made and the
    // providers after it are not asked. Example: calling get twice gives two distinct view models,
    // each from its own round of twenty provider lookups.
    return newInstance(getHealthMetricsSyncTimeUseCaseProvider.get(), getSyncEnabledStateUseCaseProvider.get(), syncHealthDataUseCaseProvider.get(), needSyncHealthDataUseCaseProvider.get(), forceUpdateLiveValuesUseCaseProvider.get(), stepsDetailsAggregateUseCaseProvider.get(), syncNotSyncedHealthDataFromCloudUseCaseProvider.get(), getHealthTimePeriodsUseCaseProvider.get(), stepsChartLegendDataManagerProvider.get(), getSupportedFitnessMetricKindsUseCaseProvider.get(), getLiveStepsStatusUseCaseProvider.get(), shouldUpdateForLiveValuesUseCaseProvider.get(), subscriptionManagerProvider.get(), getLatestStepGoalForDateUseCaseProvider.get(), getLatestStepGoalUseCaseProvider.get(), getSystemMeasurementSystemUseCaseProvider.get(), getHealthMeasurementSystemUseCaseProvider.get(), applicationScopeProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers in a new factory; its parameter list
   * mirrors the constructor, so the two must change together.
   */
  public static StepsDetailsViewModel_Factory create(
      Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider,
      Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider,
      Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider,
      Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider,
      Provider<ForceUpdateLiveValuesUseCase> forceUpdateLiveValuesUseCaseProvider,
      Provider<StepsDetailsAggregateUseCase> stepsDetailsAggregateUseCaseProvider,
      Provider<SyncNotSyncedHealthDataFromCloudUseCase> syncNotSyncedHealthDataFromCloudUseCaseProvider,
      Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider,
      Provider<StepsChartLegendDataManager> stepsChartLegendDataManagerProvider,
      Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider,
      Provider<GetLiveStepsStatusUseCase> getLiveStepsStatusUseCaseProvider,
      Provider<ShouldUpdateForLiveValuesUseCase> shouldUpdateForLiveValuesUseCaseProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<GetLatestStepGoalForDateUseCase> getLatestStepGoalForDateUseCaseProvider,
      Provider<GetLatestStepGoalUseCase> getLatestStepGoalUseCaseProvider,
      Provider<GetSystemMeasurementSystemUseCase> getSystemMeasurementSystemUseCaseProvider,
      Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Passes the providers in declaration order; misordering the two dispatcher providers would
    // still compile and hand each dispatcher to the other's parameter.
    return new StepsDetailsViewModel_Factory(getHealthMetricsSyncTimeUseCaseProvider, getSyncEnabledStateUseCaseProvider, syncHealthDataUseCaseProvider, needSyncHealthDataUseCaseProvider, forceUpdateLiveValuesUseCaseProvider, stepsDetailsAggregateUseCaseProvider, syncNotSyncedHealthDataFromCloudUseCaseProvider, getHealthTimePeriodsUseCaseProvider, stepsChartLegendDataManagerProvider, getSupportedFitnessMetricKindsUseCaseProvider, getLiveStepsStatusUseCaseProvider, shouldUpdateForLiveValuesUseCaseProvider, subscriptionManagerProvider, getLatestStepGoalForDateUseCaseProvider, getLatestStepGoalUseCaseProvider, getSystemMeasurementSystemUseCaseProvider, getHealthMeasurementSystemUseCaseProvider, applicationScopeProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  /**
   * Constructs the view model directly from already resolved dependencies, which lets callers
   * bypass the providers; adding or reordering a view model constructor parameter means changing
   * this method, get, create and the fields together.
   */
  public static StepsDetailsViewModel newInstance(
      GetHealthMetricsSyncTimeUseCase getHealthMetricsSyncTimeUseCase,
      GetSyncEnabledStateUseCase getSyncEnabledStateUseCase,
      SyncAndUploadHealthDataUseCase syncHealthDataUseCase,
      NeedSyncHealthDataUseCase needSyncHealthDataUseCase,
      ForceUpdateLiveValuesUseCase forceUpdateLiveValuesUseCase,
      StepsDetailsAggregateUseCase stepsDetailsAggregateUseCase,
      SyncNotSyncedHealthDataFromCloudUseCase syncNotSyncedHealthDataFromCloudUseCase,
      GetHealthTimePeriodsUseCase getHealthTimePeriodsUseCase,
      StepsChartLegendDataManager stepsChartLegendDataManager,
      GetSupportedFitnessMetricKindsUseCase getSupportedFitnessMetricKindsUseCase,
      GetLiveStepsStatusUseCase getLiveStepsStatusUseCase,
      ShouldUpdateForLiveValuesUseCase shouldUpdateForLiveValuesUseCase,
      HealthSubscriptionManager subscriptionManager,
      GetLatestStepGoalForDateUseCase getLatestStepGoalForDateUseCase,
      GetLatestStepGoalUseCase getLatestStepGoalUseCase,
      GetSystemMeasurementSystemUseCase getSystemMeasurementSystemUseCase,
      GetHealthMeasurementSystemUseCase getHealthMeasurementSystemUseCase,
      CoroutineScope applicationScope, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher) {
    // Arguments pass through unchanged and unchecked, so a null dependency reaches the view model
    // constructor as it is.
    return new StepsDetailsViewModel(getHealthMetricsSyncTimeUseCase, getSyncEnabledStateUseCase, syncHealthDataUseCase, needSyncHealthDataUseCase, forceUpdateLiveValuesUseCase, stepsDetailsAggregateUseCase, syncNotSyncedHealthDataFromCloudUseCase, getHealthTimePeriodsUseCase, stepsChartLegendDataManager, getSupportedFitnessMetricKindsUseCase, getLiveStepsStatusUseCase, shouldUpdateForLiveValuesUseCase, subscriptionManager, getLatestStepGoalForDateUseCase, getLatestStepGoalUseCase, getSystemMeasurementSystemUseCase, getHealthMeasurementSystemUseCase, applicationScope, mainDispatcher, ioDispatcher);
  }
}
