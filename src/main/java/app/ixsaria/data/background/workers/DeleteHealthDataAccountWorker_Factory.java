/*
 * Builds DeleteHealthDataAccountWorker from the context and WorkerParameters, which are known only
 * at run time, plus three dependencies drawn from providers. create stores the providers. get
 * resolves each one per call and passes the five values to newInstance, which calls the worker
 * constructor. The assisted-factory adapter calls get once for each worker it builds.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.DeleteHealthDataAccountUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class DeleteHealthDataAccountWorker_Factory {
    /**
     * Providers are held instead of resolved objects, so dependencies are fetched when each worker
     * is built rather than when the factory is.
     */
    private final Provider<DeleteHealthDataAccountUseCase> deleteHealthDataAccountUseCaseProvider;

    private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

    private final Provider<ExceptionLogger> exceptionLoggerProvider;

    public DeleteHealthDataAccountWorker_Factory(
            Provider<DeleteHealthDataAccountUseCase> deleteHealthDataAccountUseCaseProvider,
            Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
            Provider<ExceptionLogger> exceptionLoggerProvider) {
        this.deleteHealthDataAccountUseCaseProvider = deleteHealthDataAccountUseCaseProvider;
        this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
        this.exceptionLoggerProvider = exceptionLoggerProvider;
    }

    /**
     * Each call reads every provider again, so the scope of each binding decides whether
     * successive workers share an object.
     */
    public DeleteHealthDataAccountWorker get(Context appContext,
            WorkerParameters workerParameters) {
        // The order must follow the worker constructor: context, parameters, deletion use case,
        // background-operation logger, then exception logger.
        return newInstance(
                appContext,
                workerParameters,
                deleteHealthDataAccountUseCaseProvider.get(),
                logBackgroundOperationUseCaseProvider.get(),
                exceptionLoggerProvider.get());
    }

    public static DeleteHealthDataAccountWorker_Factory create(
            Provider<DeleteHealthDataAccountUseCase> deleteHealthDataAccountUseCaseProvider,
            Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
            Provider<ExceptionLogger> exceptionLoggerProvider) {
        return new DeleteHealthDataAccountWorker_Factory(
                deleteHealthDataAccountUseCaseProvider,
                logBackgroundOperationUseCaseProvider,
                exceptionLoggerProvider);
    }

    /**
     * Static, so code holding resolved dependencies can build the worker directly in the
     * constructor's argument order.
     */
    public static DeleteHealthDataAccountWorker newInstance(
            Context appContext,
            WorkerParameters workerParameters,
            DeleteHealthDataAccountUseCase deleteHealthDataAccountUseCase,
            LogBackgroundOperationUseCase logBackgroundOperationUseCase,
            ExceptionLogger exceptionLogger) {
        return new DeleteHealthDataAccountWorker(
                appContext,
                workerParameters,
                deleteHealthDataAccountUseCase,
                logBackgroundOperationUseCase,
                exceptionLogger);
    }
}
