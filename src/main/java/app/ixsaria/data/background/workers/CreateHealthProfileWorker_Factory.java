/*
 * Builds CreateHealthProfileWorker by joining the run-time context and WorkerParameters with three
 * dependencies drawn from providers. create stores the providers. get resolves them per call and
 * forwards everything to newInstance, which calls the worker constructor. Each worker the
 * assisted-factory adapter builds comes from one call to get.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.CreateHealthProfileUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class CreateHealthProfileWorker_Factory {
    /**
     * Kept as a provider so the profile use case is resolved per worker and not once for the
     * factory's lifetime.
     */
    private final Provider<CreateHealthProfileUseCase> createHealthProfileUseCaseProvider;

    private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

    private final Provider<ExceptionLogger> exceptionLoggerProvider;

    public CreateHealthProfileWorker_Factory(
            Provider<CreateHealthProfileUseCase> createHealthProfileUseCaseProvider,
            Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
            Provider<ExceptionLogger> exceptionLoggerProvider) {
        this.createHealthProfileUseCaseProvider = createHealthProfileUseCaseProvider;
        this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
        this.exceptionLoggerProvider = exceptionLoggerProvider;
    }

    /**
     * Every call reads each provider again, so binding scope decides whether two workers share the
     * same use case or loggers.
     */
    public CreateHealthProfileWorker get(Context appContext, WorkerParameters workerParameters) {
        // Values must line up with the constructor's order: context, parameters, profile use case,
        // background-operation logger, then exception logger.
        return newInstance(
                appContext,
                workerParameters,
                createHealthProfileUseCaseProvider.get(),
                logBackgroundOperationUseCaseProvider.get(),
                exceptionLoggerProvider.get());
    }

    public static CreateHealthProfileWorker_Factory create(
            Provider<CreateHealthProfileUseCase> createHealthProfileUseCaseProvider,
            Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
            Provider<ExceptionLogger> exceptionLoggerProvider) {
        return new CreateHealthProfileWorker_Factory(
                createHealthProfileUseCaseProvider,
                logBackgroundOperationUseCaseProvider,
                exceptionLoggerProvider);
    }

    /**
     * Static, so the worker can be built from already resolved dependencies without a factory
     * instance.
     */
    public static CreateHealthProfileWorker newInstance(
            Context appContext,
            WorkerParameters workerParameters,
            CreateHealthProfileUseCase createHealthProfileUseCase,
            LogBackgroundOperationUseCase logBackgroundOperationUseCase,
            ExceptionLogger exceptionLogger) {
        return new CreateHealthProfileWorker(
                appContext,
                workerParameters,
                createHealthProfileUseCase,
                logBackgroundOperationUseCase,
                exceptionLogger);
    }
}
