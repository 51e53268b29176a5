/*
 * Supplies GetUserHealthProfileUseCase objects built around a PreferencesRepository. get()
 * resolves the repository through the stored supplier and delegates construction to newInstance.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUserHealthProfileUseCase_Factory implements Factory<GetUserHealthProfileUseCase> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public GetUserHealthProfileUseCase_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public GetUserHealthProfileUseCase get() {
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static GetUserHealthProfileUseCase_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new GetUserHealthProfileUseCase_Factory(preferencesRepositoryProvider);
  }

  /**
   * A caller that already holds a PreferencesRepository can use this to build the use case
   * directly, with no supplier involved. get() goes through this same method, so both paths
   * produce identical objects.
   */
  public static GetUserHealthProfileUseCase newInstance(
      PreferencesRepository preferencesRepository) {
    return new GetUserHealthProfileUseCase(preferencesRepository);
  }
}
