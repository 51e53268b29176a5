/*
 * Builds HealthDataDeletingViewModel instances for Dagger from six providers: a use case that
 * reads advanced Hi state, use cases that delete the health data account, delete records with a
 * reboot and remove aggregated goals, an IO coroutine dispatcher, and an exception logger. The
 * constructor, or create, only stores the providers. Each call to get reads all six providers and
 * passes the values to newInstance, which calls the view model constructor. newInstance can also
 * be called directly with concrete values, without using providers.
 */
package app.ixsaria.health.profile.healthdatadelete;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.goals.RemoveGoalsAggregatedUseCase;
import app.ixsaria.domain.usecases.health.DeleteHealthDataAccountUseCase;
import app.ixsaria.domain.usecases.health.DeleteHealthDataRecordsWithRebootUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HealthDataDeletingViewModel_Factory implements Factory<HealthDataDeletingViewModel> {
  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  private final Provider<DeleteHealthDataAccountUseCase> deleteHealthDataAccountUseCaseProvider;

  private final Provider<DeleteHealthDataRecordsWithRebootUseCase> deleteHealthDataRecordsWithRebootUseCaseProvider;

  private final Provider<RemoveGoalsAggregatedUseCase> removeGoalsAggregatedUseCaseProvider;

  /**
   * This dispatcher comes from the binding that supplies CoroutineDispatcher here. The name says
   * IO, but this class checks nothing about which dispatcher arrives.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public HealthDataDeletingViewModel_Factory(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<DeleteHealthDataAccountUseCase> deleteHealthDataAccountUseCaseProvider,
      Provider<DeleteHealthDataRecordsWithRebootUseCase> deleteHealthDataRecordsWithRebootUseCaseProvider,
      Provider<RemoveGoalsAggregatedUseCase> removeGoalsAggregatedUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.deleteHealthDataAccountUseCaseProvider = deleteHealthDataAccountUseCaseProvider;
    this.deleteHealthDataRecordsWithRebootUseCaseProvider = deleteHealthDataRecordsWithRebootUseCaseProvider;
    this.removeGoalsAggregatedUseCaseProvider = removeGoalsAggregatedUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Because newInstance uses new, every call returns a separate view model. Caching or sharing has
   * to happen in the caller.
   */
  @Override
  public HealthDataDeletingViewModel get() {
    // All six providers are read on each call, in constructor order. If any provider throws, no
    // view model is created.
    return newInstance(getAdvancedHiStateUseCaseProvider.get(), deleteHealthDataAccountUseCaseProvider.get(), deleteHealthDataRecordsWithRebootUseCaseProvider.get(), removeGoalsAggregatedUseCaseProvider.get(), ioDispatcherProvider.get(), exceptionLoggerProvider.get());
  }

  public static HealthDataDeletingViewModel_Factory create(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<DeleteHealthDataAccountUseCase> deleteHealthDataAccountUseCaseProvider,
      Provider<DeleteHealthDataRecordsWithRebootUseCase> deleteHealthDataRecordsWithRebootUseCaseProvider,
      Provider<RemoveGoalsAggregatedUseCase> removeGoalsAggregatedUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    // This is a static wrapper over the constructor, with the same six providers in the same
    // order.
    return new HealthDataDeletingViewModel_Factory(getAdvancedHiStateUseCaseProvider, deleteHealthDataAccountUseCaseProvider, deleteHealthDataRecordsWithRebootUseCaseProvider, removeGoalsAggregatedUseCaseProvider, ioDispatcherProvider, exceptionLoggerProvider);
  }

  public static HealthDataDeletingViewModel newInstance(GetAdvancedHiStateUseCase getAdvancedHiStateUseCase,
      DeleteHealthDataAccountUseCase deleteHealthDataAccountUseCase,
      DeleteHealthDataRecordsWithRebootUseCase deleteHealthDataRecordsWithRebootUseCase,
      RemoveGoalsAggregatedUseCase removeGoalsAggregatedUseCase,
      CoroutineDispatcher ioDispatcher, ExceptionLogger exceptionLogger) {
    // The argument order must follow the HealthDataDeletingViewModel constructor exactly. Two
    // arguments are use cases from the same package family, so swapping positions would only
    // compile if the types happened to match.
    return new HealthDataDeletingViewModel(getAdvancedHiStateUseCase, deleteHealthDataAccountUseCase, deleteHealthDataRecordsWithRebootUseCase, removeGoalsAggregatedUseCase, ioDispatcher, exceptionLogger);
  }
}
