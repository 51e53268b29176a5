/*
 * Supplies SendUsageTimeGoalUseCase objects built around a UserRepository. The supplier is stored
 * by the constructor or create and resolved only inside get(), which delegates construction to
 * newInstance.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendUsageTimeGoalUseCase_Factory implements Factory<SendUsageTimeGoalUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SendUsageTimeGoalUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SendUsageTimeGoalUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static SendUsageTimeGoalUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SendUsageTimeGoalUseCase_Factory(userRepositoryProvider);
  }

  public static SendUsageTimeGoalUseCase newInstance(UserRepository userRepository) {
    // Direct construction path for callers that already hold a UserRepository.
    return new SendUsageTimeGoalUseCase(userRepository);
  }
}
