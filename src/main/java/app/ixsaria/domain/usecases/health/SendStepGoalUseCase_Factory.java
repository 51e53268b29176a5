/*
 * Supplies SendStepGoalUseCase objects built around a UserRepository. get() resolves the
 * repository through the stored supplier and passes it to newInstance for construction.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendStepGoalUseCase_Factory implements Factory<SendStepGoalUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SendStepGoalUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SendStepGoalUseCase get() {
    // Nothing is cached. Each call looks up the repository again and returns a new use case.
    return newInstance(userRepositoryProvider.get());
  }

  public static SendStepGoalUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SendStepGoalUseCase_Factory(userRepositoryProvider);
  }

  public static SendStepGoalUseCase newInstance(UserRepository userRepository) {
    return new SendStepGoalUseCase(userRepository);
  }
}
