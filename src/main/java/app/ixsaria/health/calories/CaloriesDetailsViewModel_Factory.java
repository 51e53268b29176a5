/*
 * Builds CaloriesDetailsViewModel objects for Dagger from nine providers: the calories, sync,
 * time-period and breakdown use cases, the subscription manager, the chart legend manager, an
 * application CoroutineScope and two CoroutineDispatchers. The constructor and create only store
 * the providers, and they are read only when get runs. Each get call therefore resolves every
 * dependency again and passes the results to newInstance in constructor order. newInstance can
 * also be called with objects that are already built, so no provider is involved.
 */
package app.ixsaria.health.calories;

import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager;
import app.ixsaria.domain.usecases.aggregates.calories.CaloriesLiveAggregateUseCase;
import app.ixsaria.domain.usecases.aggregates.health.SyncHealthDataAggregateUseCase;
import app.ixsaria.domain.usecases.health.GetHealthTimePeriodsUseCase;
import app.ixsaria.domain.usecases.health.calories.GetCaloriesBreakdownUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CaloriesDetailsViewModel_Factory implements Factory<CaloriesDetailsViewModel> {
  /**
   * Providers are held unresolved so that each dependency is looked up only when a view model is
   * actually built.
   */
  private final Provider<CaloriesLiveAggregateUseCase> caloriesLiveUseCaseProvider;

  private final Provider<SyncHealthDataAggregateUseCase> syncHealthDataUseCaseProvider;

  private final Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider;

  private final Provider<GetCaloriesBreakdownUseCase> getCaloriesBreakdownUseCaseProvider;

  private final Provider<HealthSubscriptionManager> subscriptionManagerProvider;

  private final Provider<CaloriesChartLegendDataManager> caloriesChartLegendDataManagerProvider;

  /**
   * The scope is passed through unchanged as the view model's applicationScope argument.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * Both dispatcher providers have the type CoroutineDispatcher, so here they are told apart only
   * by position, main first and then io. Swapping them in the constructor, in get or in
   * newInstance would still compile but would hand the wrong dispatcher to the view model.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The parameter order matches the order in which get reads the providers and newInstance passes
   * the values on.
   */
  public CaloriesDetailsViewModel_Factory(
      Provider<CaloriesLiveAggregateUseCase> caloriesLiveUseCaseProvider,
      Provider<SyncHealthDataAggregateUseCase> syncHealthDataUseCaseProvider,
      Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider,
      Provider<GetCaloriesBreakdownUseCase> getCaloriesBreakdownUseCaseProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<CaloriesChartLegendDataManager> caloriesChartLegendDataManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.caloriesLiveUseCaseProvider = caloriesLiveUseCaseProvider;
    this.syncHealthDataUseCaseProvider = syncHealthDataUseCaseProvider;
    this.getHealthTimePeriodsUseCaseProvider = getHealthTimePeriodsUseCaseProvider;
    this.getCaloriesBreakdownUseCaseProvider = getCaloriesBreakdownUseCaseProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.caloriesChartLegendDataManagerProvider = caloriesChartLegendDataManagerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Calls get on each provider once per view model, so an unscoped binding produces new use case
   * objects for every view model built.
   */
  @Override
  public CaloriesDetailsViewModel get() {
    return newInstance(caloriesLiveUseCaseProvider.get(), syncHealthDataUseCaseProvider.get(), getHealthTimePeriodsUseCaseProvider.get(), getCaloriesBreakdownUseCaseProvider.get(), subscriptionManagerProvider.get(), caloriesChartLegendDataManagerProvider.get(), applicationScopeProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Returns a new factory on each call. Unlike the factories that take no parameters, it cannot be
   * one shared instance, because it holds the caller's providers.
   */
  public static CaloriesDetailsViewModel_Factory create(
      Provider<CaloriesLiveAggregateUseCase> caloriesLiveUseCaseProvider,
      Provider<SyncHealthDataAggregateUseCase> syncHealthDataUseCaseProvider,
      Provider<GetHealthTimePeriodsUseCase> getHealthTimePeriodsUseCaseProvider,
      Provider<GetCaloriesBreakdownUseCase> getCaloriesBreakdownUseCaseProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<CaloriesChartLegendDataManager> caloriesChartLegendDataManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CaloriesDetailsViewModel_Factory(caloriesLiveUseCaseProvider, syncHealthDataUseCaseProvider, getHealthTimePeriodsUseCaseProvider, getCaloriesBreakdownUseCaseProvider, subscriptionManagerProvider, caloriesChartLegendDataManagerProvider, applicationScopeProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  /**
   * Constructs the view model directly, forwarding all nine arguments unchanged and in the same
   * order to its constructor. It needs no providers, so it can be called with objects built
   * elsewhere.
   */
  public static CaloriesDetailsViewModel newInstance(CaloriesLiveAggregateUseCase clauc,
      SyncHealthDataAggregateUseCase shdauc, GetHealthTimePeriodsUseCase ghtpuc,
      GetCaloriesBreakdownUseCase gcbuc, HealthSubscriptionManager subscriptionManager,
      CaloriesChartLegendDataManager chartLegendDataManager, CoroutineScope applicationScope,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    return new CaloriesDetailsViewModel(clauc, shdauc, ghtpuc, gcbuc, subscriptionManager, chartLegendDataManager, applicationScope, mainDispatcher, ioDispatcher);
  }
}
