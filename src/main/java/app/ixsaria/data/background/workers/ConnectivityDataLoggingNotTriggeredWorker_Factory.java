/*
 * Builds ConnectivityDataLoggingNotTriggeredWorker from two values known only when the work runs,
 * the context and WorkerParameters, plus four dependencies drawn from providers. create only
 * stores the providers. get resolves each provider at call time and hands all six values to
 * newInstance, which calls the worker constructor. The assisted-factory adapter calls get once for
 * each worker it builds.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class ConnectivityDataLoggingNotTriggeredWorker_Factory {
    /**
     * Providers are kept instead of resolved objects, so each dependency is fetched when a worker
     * is built rather than when this factory is built.
     */
    private final Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

    private final Provider<EventLogger> eventLoggerProvider;

    private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

    private final Provider<ExceptionLogger> exceptionLoggerProvider;

    public ConnectivityDataLoggingNotTriggeredWorker_Factory(
            Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
            Provider<EventLogger> eventLoggerProvider,
            Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
            Provider<ExceptionLogger> exceptionLoggerProvider) {
        this.isUserLoggedInUseCaseProvider = isUserLoggedInUseCaseProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
        this.exceptionLoggerProvider = exceptionLoggerProvider;
    }

    /**
     * Each call reads every provider again, so the scope of each binding decides whether
     * successive workers share an object or get a fresh one.
     */
    public ConnectivityDataLoggingNotTriggeredWorker get(Context appContext,
            WorkerParameters workerParameters) {
        // Argument order must match newInstance and the worker constructor: context, parameters,
        // login check, event logger, background-operation logger, then exception logger.
        return newInstance(
                appContext,
                workerParameters,
                isUserLoggedInUseCaseProvider.get(),
                eventLoggerProvider.get(),
                logBackgroundOperationUseCaseProvider.get(),
                exceptionLoggerProvider.get());
    }

    public static ConnectivityDataLoggingNotTriggeredWorker_Factory create(
            Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
            Provider<EventLogger> eventLoggerProvider,
            Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
            Provider<ExceptionLogger> exceptionLoggerProvider) {
        return new ConnectivityDataLoggingNotTriggeredWorker_Factory(
                isUserLoggedInUseCaseProvider,
                eventLoggerProvider,
                logBackgroundOperationUseCaseProvider,
                exceptionLoggerProvider);
    }

    /**
     * Static, so code that already holds resolved dependencies can build the worker without a
     * factory instance.
     */
    public static ConnectivityDataLoggingNotTriggeredWorker newInstance(
            Context appContext,
            WorkerParameters workerParameters,
            IsUserLoggedInUseCase isUserLoggedInUseCase,
            EventLogger eventLogger,
            LogBackgroundOperationUseCase logBackgroundOperationUseCase,
            ExceptionLogger exceptionLogger) {
        return new ConnectivityDataLoggingNotTriggeredWorker(
                appContext,
                workerParameters,
                isUserLoggedInUseCase,
                eventLogger,
                logBackgroundOperationUseCase,
                exceptionLogger);
    }
}
