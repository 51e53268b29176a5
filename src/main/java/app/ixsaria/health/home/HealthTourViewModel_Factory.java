/*
 * Builds HealthTourViewModel instances for Dagger from two use cases. The constructor and the
 * static create() keep a provider for each use case. Each get() call reads one value from both
 * providers and hands them to newInstance, which calls the view model constructor. Callers that
 * already hold both use cases can call newInstance directly and skip the providers.
 */
package app.ixsaria.health.home;

import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase;
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HealthTourViewModel_Factory implements Factory<HealthTourViewModel> {
  private final Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInProvider;

  public HealthTourViewModel_Factory(
      Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider) {
    this.getSupportedFitnessMetricKindsUseCaseProvider = getSupportedFitnessMetricKindsUseCaseProvider;
    this.isUserLoggedInProvider = isUserLoggedInProvider;
  }

  @Override
  public HealthTourViewModel get() {
    // Both providers are read again on every call, so each get() returns a new view model. Whether
    // the two use cases are shared between view models depends on how their providers are scoped.
    return newInstance(getSupportedFitnessMetricKindsUseCaseProvider.get(), isUserLoggedInProvider.get());
  }

  public static HealthTourViewModel_Factory create(
      Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider) {
    return new HealthTourViewModel_Factory(getSupportedFitnessMetricKindsUseCaseProvider, isUserLoggedInProvider);
  }

  public static HealthTourViewModel newInstance(
      GetSupportedFitnessMetricKindsUseCase getSupportedFitnessMetricKindsUseCase,
      IsUserLoggedInUseCase isUserLoggedInUseCase) {
    return new HealthTourViewModel(getSupportedFitnessMetricKindsUseCase, isUserLoggedInUseCase);
  }
}
