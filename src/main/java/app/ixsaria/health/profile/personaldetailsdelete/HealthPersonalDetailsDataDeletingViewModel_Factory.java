/*
 * Builds HealthPersonalDetailsDataDeletingViewModel for Dagger from a health-profile deletion use
 * case and an IO coroutine dispatcher. get resolves both stored providers on each call and passes
 * them to newInstance, so every call returns a new view model. create and newInstance let callers
 * supply either providers or ready instances.
 */
package app.ixsaria.health.profile.personaldetailsdelete;

import app.ixsaria.domain.usecases.health.DeleteHealthProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HealthPersonalDetailsDataDeletingViewModel_Factory implements Factory<HealthPersonalDetailsDataDeletingViewModel> {
  private final Provider<DeleteHealthProfileUseCase> deleteHealthProfileUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HealthPersonalDetailsDataDeletingViewModel_Factory(
      Provider<DeleteHealthProfileUseCase> deleteHealthProfileUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.deleteHealthProfileUseCaseProvider = deleteHealthProfileUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HealthPersonalDetailsDataDeletingViewModel get() {
    // The use case is resolved before the dispatcher, matching the constructor's argument order.
    return newInstance(deleteHealthProfileUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static HealthPersonalDetailsDataDeletingViewModel_Factory create(
      Provider<DeleteHealthProfileUseCase> deleteHealthProfileUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HealthPersonalDetailsDataDeletingViewModel_Factory(deleteHealthProfileUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Takes resolved values and runs the view model constructor directly.
   */
  public static HealthPersonalDetailsDataDeletingViewModel newInstance(
      DeleteHealthProfileUseCase deleteHealthProfileUseCase, CoroutineDispatcher ioDispatcher) {
    return new HealthPersonalDetailsDataDeletingViewModel(deleteHealthProfileUseCase, ioDispatcher);
  }
}
