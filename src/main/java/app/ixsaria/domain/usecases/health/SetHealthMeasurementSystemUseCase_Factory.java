/*
 * Supplies SetHealthMeasurementSystemUseCase objects that need a PreferencesRepository and an
 * UpdateHealthMeasurementSystemUseCase. The factory stores one supplier for each. get() resolves
 * both and passes them to newInstance, which builds the use case.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.PreferencesRepository;
import app.ixsaria.domain.usecases.account.user.UpdateHealthMeasurementSystemUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetHealthMeasurementSystemUseCase_Factory implements Factory<SetHealthMeasurementSystemUseCase> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * The supplier of the second use case decides whether each SetHealthMeasurementSystemUseCase
   * gets its own UpdateHealthMeasurementSystemUseCase or shares one. This factory adds no sharing
   * of its own.
   */
  private final Provider<UpdateHealthMeasurementSystemUseCase> updateHealthMeasurementSystemUseCaseProvider;

  public SetHealthMeasurementSystemUseCase_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<UpdateHealthMeasurementSystemUseCase> updateHealthMeasurementSystemUseCaseProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.updateHealthMeasurementSystemUseCaseProvider = updateHealthMeasurementSystemUseCaseProvider;
  }

  @Override
  public SetHealthMeasurementSystemUseCase get() {
    // The preferences repository is resolved before the update use case, following Java's
    // left-to-right argument order. A throwing first supplier stops the second from being queried.
    return newInstance(preferencesRepositoryProvider.get(), updateHealthMeasurementSystemUseCaseProvider.get());
  }

  public static SetHealthMeasurementSystemUseCase_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<UpdateHealthMeasurementSystemUseCase> updateHealthMeasurementSystemUseCaseProvider) {
    return new SetHealthMeasurementSystemUseCase_Factory(preferencesRepositoryProvider, updateHealthMeasurementSystemUseCaseProvider);
  }

  /**
   * Parameters follow the use case constructor's order. Keep create, the constructor and get() in
   * the same order if a dependency is added.
   */
  public static SetHealthMeasurementSystemUseCase newInstance(
      PreferencesRepository preferencesRepository,
      UpdateHealthMeasurementSystemUseCase updateHealthMeasurementSystemUseCase) {
    return new SetHealthMeasurementSystemUseCase(preferencesRepository, updateHealthMeasurementSystemUseCase);
  }
}
