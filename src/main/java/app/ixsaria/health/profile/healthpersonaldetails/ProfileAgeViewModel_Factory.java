/*
 * Builds ProfileAgeViewModel instances from two providers, the health-profile use case and the IO
 * dispatcher. Each get call pulls one value from each provider and passes them to newInstance, so
 * every call produces a fresh view model. create wraps providers into a factory, and newInstance
 * serves callers that already hold both values.
 */
package app.ixsaria.health.profile.healthpersonaldetails;

import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileAgeViewModel_Factory implements Factory<ProfileAgeViewModel> {
  // Both providers are read on every get call, not when the factory is constructed.
  private final Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ProfileAgeViewModel_Factory(
      Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getUserHealthProfileUseCaseProvider = getUserHealthProfileUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ProfileAgeViewModel get() {
    return newInstance(getUserHealthProfileUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static ProfileAgeViewModel_Factory create(
      Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ProfileAgeViewModel_Factory(getUserHealthProfileUseCaseProvider, ioDispatcherProvider);
  }

  // Both arguments go straight to the constructor in this order, with no checks here.
  public static ProfileAgeViewModel newInstance(
      GetUserHealthProfileUseCase getUserHealthProfileUseCase, CoroutineDispatcher ioDispatcher) {
    return new ProfileAgeViewModel(getUserHealthProfileUseCase, ioDispatcher);
  }
}
