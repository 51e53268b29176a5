/*
 * Builds CreateHealthDataAccountWorker from the context and WorkerParameters, which are known only
 * at run time, plus three dependencies drawn from providers. create stores the providers. get
 * resolves each one per call and passes all five values to newInstance, which invokes the worker
 * constructor. The assisted-factory adapter calls get once for each worker it builds.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.CreateHealthDataAccountUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class CreateHealthDataAccountWorker_Factory {
    /**
     * Providers are stored instead of resolved objects, so dependencies are fetched when each
     * worker is built and not when the factory is.
     */
    private final Provider<CreateHealthDataAccountUseCase> createHealthDataAccountUseCaseProvider;

    private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

    private final Provider<ExceptionLogger> exceptionLoggerProvider;

    public CreateHealthDataAccountWorker_Factory(
            Provider<CreateHealthDataAccountUseCase> createHealthDataAccountUseCaseProvider,
            Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
            Provider<ExceptionLogger> exceptionLoggerProvider) {
        this.createHealthDataAccountUseCaseProvider = createHealthDataAccountUseCaseProvider;
        this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
        this.exceptionLoggerProvider = exceptionLoggerProvider;
    }

    /**
     * Each call reads every provider again, so the scope of each binding decides whether
     * successive workers share an object.
     */
    public CreateHealthDataAccountWorker get(Context appContext,
            WorkerParameters workerParameters) {
        // The order must follow the worker constructor: context, parameters, account use case,
        // background-operation logger, then exception logger.
        return newInstance(
                appContext,
                workerParameters,
                createHealthDataAccountUseCaseProvider.get(),
                logBackgroundOperationUseCaseProvider.get(),
                exceptionLoggerProvider.get());
    }

    public static CreateHealthDataAccountWorker_Factory create(
            Provider<CreateHealthDataAccountUseCase> createHealthDataAccountUseCaseProvider,
            Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
            Provider<ExceptionLogger> exceptionLoggerProvider) {
        return new CreateHealthDataAccountWorker_Factory(
                createHealthDataAccountUseCaseProvider,
                logBackgroundOperationUseCaseProvider,
                exceptionLoggerProvider);
    }

    /**
     * Static, so code holding resolved dependencies can build the worker directly; the arguments
     * follow the worker constructor's order.
     */
    public static CreateHealthDataAccountWorker newInstance(
            Context appContext,
            WorkerParameters workerParameters,
            CreateHealthDataAccountUseCase createHealthDataAccountUseCase,
            LogBackgroundOperationUseCase logBackgroundOperationUseCase,
            ExceptionLogger exceptionLogger) {
        return new CreateHealthDataAccountWorker(
                appContext,
                workerParameters,
                createHealthDataAccountUseCase,
                logBackgroundOperationUseCase,
                exceptionLogger);
    }
}
