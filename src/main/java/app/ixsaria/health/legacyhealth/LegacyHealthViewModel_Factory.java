/*
 * Creates LegacyHealthViewModel instances from a wearing-time use case and a CoroutineDispatcher,
 * both obtained from Dagger providers. get() reads each provider once per call and passes the
 * values to newInstance, which calls the view model constructor. create() wraps the constructor so
 * the factory can be wired statically.
 */
package app.ixsaria.health.legacyhealth;

import app.ixsaria.domain.usecases.health.GetHealthLegacyWearingTimeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LegacyHealthViewModel_Factory implements Factory<LegacyHealthViewModel> {
  private final Provider<GetHealthLegacyWearingTimeUseCase> getHealthLegacyWearingTimeUseCaseProvider;

  // The dispatcher is injected rather than fixed. Whatever CoroutineDispatcher binding the graph
  // supplies becomes the view model's fetchDataDispatcher argument, so a test graph can supply a
  // different one.
  private final Provider<CoroutineDispatcher> fetchDataDispatcherProvider;

  public LegacyHealthViewModel_Factory(
      Provider<GetHealthLegacyWearingTimeUseCase> getHealthLegacyWearingTimeUseCaseProvider,
      Provider<CoroutineDispatcher> fetchDataDispatcherProvider) {
    this.getHealthLegacyWearingTimeUseCaseProvider = getHealthLegacyWearingTimeUseCaseProvider;
    this.fetchDataDispatcherProvider = fetchDataDispatcherProvider;
  }

  @Override
  public LegacyHealthViewModel get() {
    return newInstance(getHealthLegacyWearingTimeUseCaseProvider.get(), fetchDataDispatcherProvider.get());
  }

  public static LegacyHealthViewModel_Factory create(
      Provider<GetHealthLegacyWearingTimeUseCase> getHealthLegacyWearingTimeUseCaseProvider,
      Provider<CoroutineDispatcher> fetchDataDispatcherProvider) {
    return new LegacyHealthViewModel_Factory(getHealthLegacyWearingTimeUseCaseProvider, fetchDataDispatcherProvider);
  }

  public static LegacyHealthViewModel newInstance(
      GetHealthLegacyWearingTimeUseCase getHealthLegacyWearingTimeUseCase,
      CoroutineDispatcher fetchDataDispatcher) {
    return new LegacyHealthViewModel(getHealthLegacyWearingTimeUseCase, fetchDataDispatcher);
  }
}
