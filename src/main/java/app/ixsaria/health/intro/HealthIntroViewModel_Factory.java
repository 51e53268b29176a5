/*
 * Creates HealthIntroViewModel instances from four use cases supplied through Dagger providers.
 * The constructor and create() store one provider per use case. get() reads one value from each
 * provider, in the order logged-in, paired-devices, supported-metric-kinds, health-support-state.
 * It passes them to newInstance, which calls the view model constructor in that same order.
 * newInstance can also be called directly with ready-made use cases.
 */
package app.ixsaria.health.intro;

import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase;
import app.ixsaria.domain.usecases.health.GetHealthSupportStateUseCase;
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase;
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HealthIntroViewModel_Factory implements Factory<HealthIntroViewModel> {
  // There is one provider per constructor argument of HealthIntroViewModel. The four fields are
  // final and are set only in the constructor.
  private final Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

  private final Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider;

  private final Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider;

  private final Provider<GetHealthSupportStateUseCase> getHealthSupportStateUseCaseProvider;

  public HealthIntroViewModel_Factory(
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider,
      Provider<GetHealthSupportStateUseCase> getHealthSupportStateUseCaseProvider) {
    this.isUserLoggedInUseCaseProvider = isUserLoggedInUseCaseProvider;
    this.hasPairedDevicesUseCaseProvider = hasPairedDevicesUseCaseProvider;
    this.getSupportedFitnessMetricKindsUseCaseProvider = getSupportedFitnessMetricKindsUseCaseProvider;
    this.getHealthSupportStateUseCaseProvider = getHealthSupportStateUseCaseProvider;
  }

  @Override
  public HealthIntroViewModel get() {
    // Arguments are positional and must follow newInstance's parameter order. Each call queries
    // all four providers and returns a separate view model.
    return newInstance(isUserLoggedInUseCaseProvider.get(), hasPairedDevicesUseCaseProvider.get(), getSupportedFitnessMetricKindsUseCaseProvider.get(), getHealthSupportStateUseCaseProvider.get());
  }

  public static HealthIntroViewModel_Factory create(
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider,
      Provider<GetHealthSupportStateUseCase> getHealthSupportStateUseCaseProvider) {
    // Does the same as the public constructor, but can be called without an instance.
    return new HealthIntroViewModel_Factory(isUserLoggedInUseCaseProvider, hasPairedDevicesUseCaseProvider, getSupportedFitnessMetricKindsUseCaseProvider, getHealthSupportStateUseCaseProvider);
  }

  // Passes its arguments straight to the HealthIntroViewModel constructor without any null checks,
  // so a null use case reaches the view model unchanged.
  public static HealthIntroViewModel newInstance(IsUserLoggedInUseCase isUserLoggedInUseCase,
      HasPairedDevicesUseCase hasPairedDevicesUseCase,
      GetSupportedFitnessMetricKindsUseCase getSupportedFitnessMetricKindsUseCase,
      GetHealthSupportStateUseCase getHealthSupportStateUseCase) {
    return new HealthIntroViewModel(isUserLoggedInUseCase, hasPairedDevicesUseCase, getSupportedFitnessMetricKindsUseCase, getHealthSupportStateUseCase);
  }
}
