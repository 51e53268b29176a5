/*
 * Supplies LogBackgroundOperationUseCase objects that need three collaborators: a debug logging
 * repository, debug preferences and an exception logger. The factory stores one supplier for each.
 * get() resolves all three and hands them to newInstance, which passes them to the use case
 * constructor in the same order.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.repositories.DebugLoggingRepository;
import app.ixsaria.domain.repositories.DebugPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogBackgroundOperationUseCase_Factory implements Factory<LogBackgroundOperationUseCase> {
  private final Provider<DebugLoggingRepository> debugLoggingRepositoryProvider;

  private final Provider<DebugPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public LogBackgroundOperationUseCase_Factory(
      Provider<DebugLoggingRepository> debugLoggingRepositoryProvider,
      Provider<DebugPreferencesRepository> preferencesRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.debugLoggingRepositoryProvider = debugLoggingRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public LogBackgroundOperationUseCase get() {
    // Java evaluates arguments left to right, so the debug logging repository is resolved first
    // and the exception logger last. If an earlier supplier throws, the later ones are never
    // asked.
    return newInstance(debugLoggingRepositoryProvider.get(), preferencesRepositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static LogBackgroundOperationUseCase_Factory create(
      Provider<DebugLoggingRepository> debugLoggingRepositoryProvider,
      Provider<DebugPreferencesRepository> preferencesRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new LogBackgroundOperationUseCase_Factory(debugLoggingRepositoryProvider, preferencesRepositoryProvider, exceptionLoggerProvider);
  }

  /**
   * The parameter order must match the use case constructor's order exactly. create and the
   * constructor follow that same order for their suppliers, so adding a dependency means updating
   * all four places together.
   */
  public static LogBackgroundOperationUseCase newInstance(
      DebugLoggingRepository debugLoggingRepository,
      DebugPreferencesRepository preferencesRepository, ExceptionLogger exceptionLogger) {
    return new LogBackgroundOperationUseCase(debugLoggingRepository, preferencesRepository, exceptionLogger);
  }
}
