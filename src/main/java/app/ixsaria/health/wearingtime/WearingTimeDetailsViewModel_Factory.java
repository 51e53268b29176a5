/*
 * Builds WearingTimeDetailsViewModel instances for Dagger from nineteen providers covering sync
 * state, live and stored wearing-time data, goals, paired devices, subscriptions, a coroutine
 * scope and two dispatchers. The constructor or create stores the providers; each get call asks
 * every provider for one value, in constructor order, and passes them to newInstance, which calls
 * the ViewModel constructor in that same order. The providers are the only state, so one factory
 * can build any number of ViewModels. Two parameters share the CoroutineDispatcher type, so for
 * them the argument position alone decides which role each value plays.
 */
package app.ixsaria.health.wearingtime;

import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager;
import app.ixsaria.domain.usecases.goals.GetLatestWearingTimeGoalForDateUseCase;
import app.ixsaria.domain.usecases.goals.GetLatestWearingTimeGoalUseCase;
import app.ixsaria.domain.usecases.health.ForceUpdateLiveValuesUseCase;
import app.ixsaria.domain.usecases.health.GetHealthTimePeriodsUseCase;
import app.ixsaria.domain.usecases.health.healthdata.SyncNotSyncedHealthDataFromCloudUseCase;
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase;
import app.ixsaria.domain.usecases.health.sync.GetSyncEnabledStateUseCase;
import app.ixsaria.domain.usecases.health.sync.NeedSyncHealthDataUseCase;
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase;
import app.ixsaria.domain.usecases.health.wearingtime.GetLiveWearingTimeTypeUseCase;
import app.ixsaria.domain.usecases.health.wearingtime.GetWearingTimeBreakdownUseCase;
import app.ixsaria.domain.usecases.health.wearingtime.GetWearingTimeStatisticsUseCase;
import app.ixsaria.domain.usecases.health.wearingtime.GetWearingTimeTypeUseCase;
import app.ixsaria.domain.usecases.health.wearingtime.ObserveLiveWearingTimeUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class WearingTimeDetailsViewModel_Factory implements Factory<WearingTimeDetailsViewModel> {
  /**
   * Providers are kept instead of instances so each ViewModel gets values looked up at build time;
   * whether ViewModels share an object depends on how each binding is scoped.
   */
  private final Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider;

  private final Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider;

  /**
   * Holds the SyncAndUploadHealthDataUseCase provider under a shorter name; it feeds the third
   * ViewModel constructor argument.
   */
  private final Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider;

  private final Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider;

  private final Provider<ForceUpdateLiveValuesUseCase> forceUpdateLiveValuesUseCaseProvider;

  private final Provider<GetWearingTimeStatisticsUseCase> getWearingTimeStatisticsUseCaseProvider;

  private final Provider<GetWearingTimeBreakdownUseCase> getWearingTimeBreakdownUseCaseProvider;

  /**
   * Feeds the eighth constructor argument, between the breakdown use case and the wearing-time
   * type use case.
   */
  private final Provider<SyncNotSyncedHealthDataFromCloudUseCase> syncNotSyncedHealthDataFromCloudUseCaseProvider;

  private final Provider<GetWearingTimeTypeUseCase> getWearingTimeTypeUseCaseProvider;

  /**
   * This and the next goal provider have different types, so swapping them fails to compile,
   * unlike the two dispatchers below.
   */
  private final Provider<GetLatestWearingTimeGoalForDateUseCase> getLatestWearingTimeGoalForDateUseCaseProvider;

  private final Provider<GetLatestWearingTimeGoalUseCase> getLatestWearingTimeGoalUseCaseProvider;

  /**
   * The two live-data providers sit twelfth and thirteenth in every parameter list and must stay
   * in that order everywhere.
   */
  private final Provider<ObserveLiveWearingTimeUseCase> observeLiveWearingTimeUseCaseProvider;

  private final Provider<GetLiveWearingTimeTypeUseCase> getLiveWearingTimeTypeUseCaseProvider;

  private final Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider;

  private final Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider;

  /**
   * Feeds the sixteenth argument; it is the only dependency here whose type is a manager rather
   * than a use case, scope or dispatcher.
   */
  private final Provider<HealthSubscriptionManager> subscriptionManagerProvider;

  /**
   * The scope comes from its binding rather than from the ViewModel, so its lifetime is set
   * wherever that binding is defined.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * Main and I/O dispatchers share one type, so swapping them in any parameter list still compiles
   * and runs, just on the wrong dispatchers; main stays eighteenth and I/O nineteenth.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public WearingTimeDetailsViewModel_Factory(
      Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider,
      Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider,
      Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider,
      Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider,
      Provider<ForceUpdateLiveValuesUseCase> forceUpdateLiveValuesUseCaseProvider,
      Provider<GetWearingTimeStatisticsUseCase> getWearingTimeStatisticsUseCaseProvider,
      Provider<GetWearingTimeBreakdownUseCase> getWearingTimeBreakdownUseCaseProvider,
      Provider<SyncNotSyncedHealthDataFromCloudUseCase> syncNotSyncedHealthDataFromCloudUseCaseProvider,
      Provider<GetWearingTimeTypeUseCase> getWearingTimeTypeUseCaseProvider,
      Provider<GetLatestWearingTimeGoalForDateUseCase> getLatestWearingTimeGoalForDateUseCaseProvider,
      Provider<GetLatestWearingTimeGoalUseCase> getLatestWearingTimeGoalUseCaseProvider,
      Provider<ObserveLiveWearingTimeUseCase> observeLiveWearingTimeUseCaseProvider,
      Provider<GetLiveWearingTimeTypeUseCase> getLiveWearingTimeTypeUseCaseProvider,
      Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider,
      Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Only stores the providers; no dependency is created until get runs.
    this.getHealthMetricsSyncTimeUseCaseProvider = getHealthMetricsSyncTimeUseCaseProvider;
    this.getSyncEnabledStateUseCaseProvider = getSyncEnabledStateUseCaseProvider;
    this.syncHealthDataUseCaseProvider = syncHealthDataUseCaseProvider;
    this.needSyncHealthDataUseCaseProvider = needSyncHealthDataUseCaseProvider;
    this.forceUpdateLiveValuesUseCaseProvider = forceUpdateLiveValuesUseCaseProvider;
    this.getWearingTimeStatisticsUseCaseProvider = getWearingTimeStatisticsUseCaseProvider;
    this.getWearingTimeBreakdownUseCaseProvider = getWearingTimeBreakdownUseCaseProvider;
    this.syncNotSyncedHealthDataFromCloudUseCaseProvider = syncNotSyncedHealthDataFromCloudUseCaseProvider;
    this.getWearingTimeTypeUseCaseProvider = getWearingTimeTypeUseCaseProvider;
    this.getLatestWearingTimeGoalForDateUseCaseProvider = getLatestWearingTimeGoalForDateUseCaseProvider;
    this.getLatestWearingTimeGoalUseCaseProvider = getLatestWearingTimeGoalUseCaseProvider;
    this.observeLiveWearingTimeUseCaseProvider = observeLiveWearingTimeUseCaseProvider;
    this.getLiveWearingTimeTypeUseCaseProvider = getLiveWearingTimeTypeUseCaseProvider;
    this.getHealthTimePeriodsUseCaseProvider = getHealthTimePeriodsUseCaseProvider;
    this.getPairedDevicesUseCaseProvider = getPairedDevicesUseCaseProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public WearingTimeDetailsViewModel get() {
    // Each call asks all nineteen providers once, left to right, so two calls build two ViewModels
    // and make 38 provider lookups; if one provider throws, values already obtained are discarded
    // and no ViewModel is returned.
    return newInstance(getHealthMetricsSyncTimeUseCaseProvider.get(), getSyncEnabledStateUseCaseProvider.get(), syncHealthDataUseCaseProvider.get(), needSyncHealthDataUseCaseProvider.get(), forceUpdateLiveValuesUseCaseProvider.get(), getWearingTimeStatisticsUseCaseProvider.get(), getWearingTimeBreakdownUseCaseProvider.get(), syncNotSyncedHealthDataFromCloudUseCaseProvider.get(), getWearingTimeTypeUseCaseProvider.get(), getLatestWearingTimeGoalForDateUseCaseProvider.get(), getLatestWearingTimeGoalUseCaseProvider.get(), observeLiveWearingTimeUseCaseProvider.get(), getLiveWearingTimeTypeUseCaseProvider.get(), getHealthTimePeriodsUseCaseProvider.get(), getPairedDevicesUseCaseProvider.get(), subscriptionManagerProvider.get(), applicationScopeProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static entry point returning a new factory on every call; its parameter order must stay
   * identical to the constructor's.
   */
  public static WearingTimeDetailsViewModel_Factory create(
      Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider,
      Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider,
      Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider,
      Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider,
      Provider<ForceUpdateLiveValuesUseCase> forceUpdateLiveValuesUseCaseProvider,
      Provider<GetWearingTimeStatisticsUseCase> getWearingTimeStatisticsUseCaseProvider,
      Provider<GetWearingTimeBreakdownUseCase> getWearingTimeBreakdownUseCaseProvider,
      Provider<SyncNotSyncedHealthDataFromCloudUseCase> syncNotSyncedHealthDataFromCloudUseCaseProvider,
      Provider<GetWearingTimeTypeUseCase> getWearingTimeTypeUseCaseProvider,
      Provider<GetLatestWearingTimeGoalForDateUseCase> getLatestWearingTimeGoalForDateUseCaseProvider,
      Provider<GetLatestWearingTimeGoalUseCase> getLatestWearingTimeGoalUseCaseProvider,
      Provider<ObserveLiveWearingTimeUseCase> observeLiveWearingTimeUseCaseProvider,
      Provider<GetLiveWearingTimeTypeUseCase> getLiveWearingTimeTypeUseCaseProvider,
      Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider,
      Provider<GetPairedDevicesUseCase> getPairedDevicesUseCaseProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new WearingTimeDetailsViewModel_Factory(getHealthMetricsSyncTimeUseCaseProvider, getSyncEnabledStateUseCaseProvider, syncHealthDataUseCaseProvider, needSyncHealthDataUseCaseProvider, forceUpdateLiveValuesUseCaseProvider, getWearingTimeStatisticsUseCaseProvider, getWearingTimeBreakdownUseCaseProvider, syncNotSyncedHealthDataFromCloudUseCaseProvider, getWearingTimeTypeUseCaseProvider, getLatestWearingTimeGoalForDateUseCaseProvider, getLatestWearingTimeGoalUseCaseProvider, observeLiveWearingTimeUseCaseProvider, getLiveWearingTimeTypeUseCaseProvider, getHealthTimePeriodsUseCaseProvider, getPairedDevicesUseCaseProvider, subscriptionManagerProvider, applicationScopeProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  /**
   * Builds a ViewModel from ready-made objects without providers; the order must match the
   * WearingTimeDetailsViewModel constructor, mainDispatcher before ioDispatcher.
   */
  public static WearingTimeDetailsViewModel newInstance(
      GetHealthMetricsSyncTimeUseCase getHealthMetricsSyncTimeUseCase,
      GetSyncEnabledStateUseCase getSyncEnabledStateUseCase,
      SyncAndUploadHealthDataUseCase syncHealthDataUseCase,
      NeedSyncHealthDataUseCase needSyncHealthDataUseCase,
      ForceUpdateLiveValuesUseCase forceUpdateLiveValuesUseCase,
      GetWearingTimeStatisticsUseCase getWearingTimeStatisticsUseCase,
      GetWearingTimeBreakdownUseCase getWearingTimeBreakdownUseCase,
      SyncNotSyncedHealthDataFromCloudUseCase syncNotSyncedHealthDataFromCloudUseCase,
      GetWearingTimeTypeUseCase getWearingTimeTypeUseCase,
      GetLatestWearingTimeGoalForDateUseCase getLatestWearingTimeGoalForDateUseCase,
      GetLatestWearingTimeGoalUseCase getLatestWearingTimeGoalUseCase,
      ObserveLiveWearingTimeUseCase observeLiveWearingTimeUseCase,
      GetLiveWearingTimeTypeUseCase getLiveWearingTimeTypeUseCase,
      GetHealthTimePeriodsUseCase getHealthTimePeriodsUseCase,
      GetPairedDevicesUseCase getPairedDevicesUseCase,
      HealthSubscriptionManager subscriptionManager, CoroutineScope applicationScope,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    // All nineteen values pass straight through with no null check here.
    return new WearingTimeDetailsViewModel(getHealthMetricsSyncTimeUseCase, getSyncEnabledStateUseCase, syncHealthDataUseCase, needSyncHealthDataUseCase, forceUpdateLiveValuesUseCase, getWearingTimeStatisticsUseCase, getWearingTimeBreakdownUseCase, syncNotSyncedHealthDataFromCloudUseCase, getWearingTimeTypeUseCase, getLatestWearingTimeGoalForDateUseCase, getLatestWearingTimeGoalUseCase, observeLiveWearingTimeUseCase, getLiveWearingTimeTypeUseCase, getHealthTimePeriodsUseCase, getPairedDevicesUseCase, subscriptionManager, applicationScope, mainDispatcher, ioDispatcher);
  }
}
