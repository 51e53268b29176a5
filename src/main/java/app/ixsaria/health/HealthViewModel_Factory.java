/*
 * Builds HealthViewModel instances from sixteen providers: health and account use cases, a
 * subscription manager, a CoroutineScope and a CoroutineDispatcher. The constructor and create
 * only store the providers. get resolves each provider and passes the values to newInstance, which
 * calls the HealthViewModel constructor with the same sixteen arguments in the same order. This
 * factory invokes none of the use cases itself; it only obtains and forwards them. Apart from the
 * stored providers, no state is shared between calls, so each get yields an independent view model
 * wired to whatever the providers return at that moment.
 */
package app.ixsaria.health;

import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager;
import app.ixsaria.domain.usecases.account.user.GetUserGoalsAggregateUseCase;
import app.ixsaria.domain.usecases.account.user.IsUserHealthProfileFilledUseCase;
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase;
import app.ixsaria.domain.usecases.health.ForceUpdateLiveValuesUseCase;
import app.ixsaria.domain.usecases.health.GetHealthMetricsUseCase;
import app.ixsaria.domain.usecases.health.GetHealthServiceStatusUseCase;
import app.ixsaria.domain.usecases.health.NeedHealthProfileUseCase;
import app.ixsaria.domain.usecases.health.ShouldUpdateForLiveValuesUseCase;
import app.ixsaria.domain.usecases.health.heartrate.GetRestingHeartRateUseCase;
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase;
import app.ixsaria.domain.usecases.health.sync.GetSyncEnabledStateUseCase;
import app.ixsaria.domain.usecases.health.sync.HealthGeneralSyncUseCase;
import app.ixsaria.domain.usecases.health.sync.SyncAndUploadHealthDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Every dependency is held as a Provider rather than as a value, so nothing is resolved until get
 * runs, and a failing or slow dependency shows up only at that point.
 */
public final class HealthViewModel_Factory implements Factory<HealthViewModel> {
  /**
   * Field names do not always repeat the type. This one holds IsUserLoggedInUseCase,
   * syncHealthDataUseCaseProvider holds SyncAndUploadHealthDataUseCase and
   * subscriptionManagerProvider holds HealthSubscriptionManager, so search by type when tracing a
   * binding.
   */
  private final Provider<IsUserLoggedInUseCase> userLoggedInUseCaseProvider;

  private final Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider;

  private final Provider<ShouldUpdateForLiveValuesUseCase> shouldUpdateForLiveValuesUseCaseProvider;

  private final Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider;

  private final Provider<GetHealthMetricsUseCase> getHealthMetricsUseCaseProvider;

  /**
   * Two sync-related use cases arrive separately, SyncAndUploadHealthDataUseCase here and
   * HealthGeneralSyncUseCase next. They are distinct types held in distinct fields, and both are
   * only passed through.
   */
  private final Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider;

  private final Provider<HealthGeneralSyncUseCase> healthGeneralSyncUseCaseProvider;

  private final Provider<ForceUpdateLiveValuesUseCase> forceUpdateLiveValuesUseCaseProvider;

  private final Provider<GetRestingHeartRateUseCase> getRestingHeartRateUseCaseProvider;

  private final Provider<GetHealthServiceStatusUseCase> getHealthServiceStatusUseCaseProvider;

  private final Provider<HealthSubscriptionManager> subscriptionManagerProvider;

  private final Provider<IsUserHealthProfileFilledUseCase> isUserHealthProfileFilledUseCaseProvider;

  private final Provider<NeedHealthProfileUseCase> needHealthProfileUseCaseProvider;

  /**
   * CoroutineScope here and CoroutineDispatcher in ioDispatcherProvider are general library types.
   * Which scope and which dispatcher arrive is decided by how the graph binds them, not by this
   * class.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<GetUserGoalsAggregateUseCase> getUserGoalsAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Assigns the providers without null checks, so a null provider goes unnoticed until get calls
   * it and throws a NullPointerException.
   */
  public HealthViewModel_Factory(Provider<IsUserLoggedInUseCase> userLoggedInUseCaseProvider,
      Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider,
      Provider<ShouldUpdateForLiveValuesUseCase> shouldUpdateForLiveValuesUseCaseProvider,
      Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider,
      Provider<GetHealthMetricsUseCase> getHealthMetricsUseCaseProvider,
      Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider,
      Provider<HealthGeneralSyncUseCase> healthGeneralSyncUseCaseProvider,
      Provider<ForceUpdateLiveValuesUseCase> forceUpdateLiveValuesUseCaseProvider,
      Provider<GetRestingHeartRateUseCase> getRestingHeartRateUseCaseProvider,
      Provider<GetHealthServiceStatusUseCase> getHealthServiceStatusUseCaseProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<IsUserHealthProfileFilledUseCase> isUserHealthProfileFilledUseCaseProvider,
      Provider<NeedHealthProfileUseCase> needHealthProfileUseCaseProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<GetUserGoalsAggregateUseCase> getUserGoalsAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Each assignment fills a final field, so the providers cannot be replaced after construction;
    // using a different dependency means building a new factory.
    this.userLoggedInUseCaseProvider = userLoggedInUseCaseProvider;
    this.getHealthMetricsSyncTimeUseCaseProvider = getHealthMetricsSyncTimeUseCaseProvider;
    this.shouldUpdateForLiveValuesUseCaseProvider = shouldUpdateForLiveValuesUseCaseProvider;
    this.getSyncEnabledStateUseCaseProvider = getSyncEnabledStateUseCaseProvider;
    this.getHealthMetricsUseCaseProvider = getHealthMetricsUseCaseProvider;
    this.syncHealthDataUseCaseProvider = syncHealthDataUseCaseProvider;
    this.healthGeneralSyncUseCaseProvider = healthGeneralSyncUseCaseProvider;
    this.forceUpdateLiveValuesUseCaseProvider = forceUpdateLiveValuesUseCaseProvider;
    this.getRestingHeartRateUseCaseProvider = getRestingHeartRateUseCaseProvider;
    this.getHealthServiceStatusUseCaseProvider = getHealthServiceStatusUseCaseProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.isUserHealthProfileFilledUseCaseProvider = isUserHealthProfileFilledUseCaseProvider;
    this.needHealthProfileUseCaseProvider = needHealthProfileUseCaseProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.getUserGoalsAggregateUseCaseProvider = getUserGoalsAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Resolves all sixteen providers on every call, left to right in argument order, and then
   * constructs the view model. For example, two calls make two HealthViewModel objects and call
   * get sixteen times each, thirty-two times in all. Unscoped providers give each view model its
   * own use cases, while a scoped binding gives both the same instance. If any provider throws,
   * the later providers are not asked and no view model is built.
   */
  @Override
  public HealthViewModel get() {
    return newInstance(userLoggedInUseCaseProvider.get(), getHealthMetricsSyncTimeUseCaseProvider.get(), shouldUpdateForLiveValuesUseCaseProvider.get(), getSyncEnabledStateUseCaseProvider.get(), getHealthMetricsUseCaseProvider.get(), syncHealthDataUseCaseProvider.get(), healthGeneralSyncUseCaseProvider.get(), forceUpdateLiveValuesUseCaseProvider.get(), getRestingHeartRateUseCaseProvider.get(), getHealthServiceStatusUseCaseProvider.get(), subscriptionManagerProvider.get(), isUserHealthProfileFilledUseCaseProvider.get(), needHealthProfileUseCaseProvider.get(), applicationScopeProvider.get(), getUserGoalsAggregateUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static shorthand for this class's constructor, taking the providers in the identical order.
   */
  public static HealthViewModel_Factory create(
      Provider<IsUserLoggedInUseCase> userLoggedInUseCaseProvider,
      Provider<GetHealthMetricsSyncTimeUseCase> getHealthMetricsSyncTimeUseCaseProvider,
      Provider<ShouldUpdateForLiveValuesUseCase> shouldUpdateForLiveValuesUseCaseProvider,
      Provider<GetSyncEnabledStateUseCase> getSyncEnabledStateUseCaseProvider,
      Provider<GetHealthMetricsUseCase> getHealthMetricsUseCaseProvider,
      Provider<SyncAndUploadHealthDataUseCase> syncHealthDataUseCaseProvider,
      Provider<HealthGeneralSyncUseCase> healthGeneralSyncUseCaseProvider,
      Provider<ForceUpdateLiveValuesUseCase> forceUpdateLiveValuesUseCaseProvider,
      Provider<GetRestingHeartRateUseCase> getRestingHeartRateUseCaseProvider,
      Provider<GetHealthServiceStatusUseCase> getHealthServiceStatusUseCaseProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<IsUserHealthProfileFilledUseCase> isUserHealthProfileFilledUseCaseProvider,
      Provider<NeedHealthProfileUseCase> needHealthProfileUseCaseProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<GetUserGoalsAggregateUseCase> getUserGoalsAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HealthViewModel_Factory(userLoggedInUseCaseProvider, getHealthMetricsSyncTimeUseCaseProvider, shouldUpdateForLiveValuesUseCaseProvider, getSyncEnabledStateUseCaseProvider, getHealthMetricsUseCaseProvider, syncHealthDataUseCaseProvider, healthGeneralSyncUseCaseProvider, forceUpdateLiveValuesUseCaseProvider, getRestingHeartRateUseCaseProvider, getHealthServiceStatusUseCaseProvider, subscriptionManagerProvider, isUserHealthProfileFilledUseCaseProvider, needHealthProfileUseCaseProvider, applicationScopeProvider, getUserGoalsAggregateUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller that already holds every dependency build a HealthViewModel directly and skip
   * the providers. The argument order must match the HealthViewModel constructor, which takes the
   * same sixteen values.
   */
  public static HealthViewModel newInstance(IsUserLoggedInUseCase userLoggedInUseCase,
      GetHealthMetricsSyncTimeUseCase getHealthMetricsSyncTimeUseCase,
      ShouldUpdateForLiveValuesUseCase shouldUpdateForLiveValuesUseCase,
      GetSyncEnabledStateUseCase getSyncEnabledStateUseCase,
      GetHealthMetricsUseCase getHealthMetricsUseCase,
      SyncAndUploadHealthDataUseCase syncHealthDataUseCase,
      HealthGeneralSyncUseCase healthGeneralSyncUseCase,
      ForceUpdateLiveValuesUseCase forceUpdateLiveValuesUseCase,
      GetRestingHeartRateUseCase getRestingHeartRateUseCase,
      GetHealthServiceStatusUseCase getHealthServiceStatusUseCase,
      HealthSubscriptionManager subscriptionManager,
      IsUserHealthProfileFilledUseCase isUserHealthProfileFilledUseCase,
      NeedHealthProfileUseCase needHealthProfileUseCase, CoroutineScope applicationScope,
      GetUserGoalsAggregateUseCase getUserGoalsAggregateUseCase, CoroutineDispatcher ioDispatcher) {
    return new HealthViewModel(userLoggedInUseCase, getHealthMetricsSyncTimeUseCase, shouldUpdateForLiveValuesUseCase, getSyncEnabledStateUseCase, getHealthMetricsUseCase, syncHealthDataUseCase, healthGeneralSyncUseCase, forceUpdateLiveValuesUseCase, getRestingHeartRateUseCase, getHealthServiceStatusUseCase, subscriptionManager, isUserHealthProfileFilledUseCase, needHealthProfileUseCase, applicationScope, getUserGoalsAggregateUseCase, ioDispatcher);
  }
}
