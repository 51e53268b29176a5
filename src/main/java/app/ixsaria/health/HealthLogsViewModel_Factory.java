/*
 * Builds HealthLogsViewModel instances from a provider of
 * ObserveHealthLogsDownloadingStateUseCase. get resolves the use case and passes it to
 * newInstance, which calls the constructor, and create is a static shorthand for this class's
 * constructor.
 */
package app.ixsaria.health;

import app.ixsaria.domain.usecases.health.healthdata.ObserveHealthLogsDownloadingStateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HealthLogsViewModel_Factory implements Factory<HealthLogsViewModel> {
  private final Provider<ObserveHealthLogsDownloadingStateUseCase> observeHealthLogsDownloadingStateUseCaseProvider;

  public HealthLogsViewModel_Factory(
      Provider<ObserveHealthLogsDownloadingStateUseCase> observeHealthLogsDownloadingStateUseCaseProvider) {
    this.observeHealthLogsDownloadingStateUseCaseProvider = observeHealthLogsDownloadingStateUseCaseProvider;
  }

  /**
   * Asks the provider again on each call and always constructs a new view model, so this class
   * caches nothing.
   */
  @Override
  public HealthLogsViewModel get() {
    return newInstance(observeHealthLogsDownloadingStateUseCaseProvider.get());
  }

  public static HealthLogsViewModel_Factory create(
      Provider<ObserveHealthLogsDownloadingStateUseCase> observeHealthLogsDownloadingStateUseCaseProvider) {
    return new HealthLogsViewModel_Factory(observeHealthLogsDownloadingStateUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the use case build the view model without any provider.
   */
  public static HealthLogsViewModel newInstance(
      ObserveHealthLogsDownloadingStateUseCase observeHealthLogsDownloadingStateUseCase) {
    return new HealthLogsViewModel(observeHealthLogsDownloadingStateUseCase);
  }
}
