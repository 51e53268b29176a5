/*
 * Supplies GetStepGoalUseCase objects built around a UserRepository that the factory holds a
 * supplier for. A caller gets the factory from create or the constructor, then calls get(). Each
 * get() fetches a repository from the supplier and hands it to newInstance, which builds a new use
 * case.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetStepGoalUseCase_Factory implements Factory<GetStepGoalUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetStepGoalUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetStepGoalUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GetStepGoalUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GetStepGoalUseCase_Factory(userRepositoryProvider);
  }

  public static GetStepGoalUseCase newInstance(UserRepository userRepository) {
    return new GetStepGoalUseCase(userRepository);
  }
}
