/*
 * Supplies GetUsageTimeGoalUseCase objects built around a UserRepository. The stored supplier is
 * asked for the repository only inside get(), and newInstance builds the use case from it.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUsageTimeGoalUseCase_Factory implements Factory<GetUsageTimeGoalUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetUsageTimeGoalUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUsageTimeGoalUseCase get() {
    // Every call repeats the repository lookup and builds a new use case. This factory keeps no
    // instance between calls.
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUsageTimeGoalUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GetUsageTimeGoalUseCase_Factory(userRepositoryProvider);
  }

  public static GetUsageTimeGoalUseCase newInstance(UserRepository userRepository) {
    return new GetUsageTimeGoalUseCase(userRepository);
  }
}
