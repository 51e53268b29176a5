/*
 * Assembles a HealthDataSyncRepository from three collaborators: the HealthRequestApi, an
 * ExceptionLogger and a LogBackgroundOperationUseCase. The factory keeps a provider for each of
 * them. Every get() resolves all three and builds a new repository, so none is looked up until a
 * repository is actually needed.
 */
package app.ixsaria.data.repositories.backend;

import app.ixsaria.data.services.facade.HealthRequestApi;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HealthDataSyncRepository_Factory implements Factory<HealthDataSyncRepository> {
  private final Provider<HealthRequestApi> healthRequestApiProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  public HealthDataSyncRepository_Factory(Provider<HealthRequestApi> healthRequestApiProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider) {
    this.healthRequestApiProvider = healthRequestApiProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
  }

  @Override
  public HealthDataSyncRepository get() {
    // Java evaluates arguments left to right, so the API provider is queried first, then the
    // exception logger, then the use case. If one provider throws, the later ones are never
    // called.
    return newInstance(healthRequestApiProvider.get(), exceptionLoggerProvider.get(), logBackgroundOperationUseCaseProvider.get());
  }

  public static HealthDataSyncRepository_Factory create(
      Provider<HealthRequestApi> healthRequestApiProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider) {
    return new HealthDataSyncRepository_Factory(healthRequestApiProvider, exceptionLoggerProvider, logBackgroundOperationUseCaseProvider);
  }

  /**
   * The parameter order must match the repository constructor. The three types differ, so swapping
   * two of them would not compile.
   */
  public static HealthDataSyncRepository newInstance(HealthRequestApi healthRequestApi,
      ExceptionLogger exceptionLogger, LogBackgroundOperationUseCase logBackgroundOperationUseCase) {
    return new HealthDataSyncRepository(healthRequestApi, exceptionLogger, logBackgroundOperationUseCase);
  }
}
