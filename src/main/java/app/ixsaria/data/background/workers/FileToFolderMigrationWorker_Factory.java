/*
 * Builds FileToFolderMigrationWorker instances by joining the two runtime arguments, context and
 * worker parameters, with three injected dependencies held as providers. The providers are stored
 * at construction and resolved only inside get, so each worker receives whatever the providers
 * hand out at that call. get feeds newInstance, which is the plain constructor call, and create is
 * a static equivalent of the constructor.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.data.repositories.local.FileStorageFactory;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class FileToFolderMigrationWorker_Factory {
  /**
   * Supplies the use case the worker uses to log its background operation.
   */
  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  /**
   * Supplies the FileStorageFactory handed to the worker.
   */
  private final Provider<FileStorageFactory> fileStorageFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public FileToFolderMigrationWorker_Factory(
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<FileStorageFactory> fileStorageFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.fileStorageFactoryProvider = fileStorageFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Providers are resolved in constructor-argument order: log use case, file storage factory,
   * exception logger; if any provider throws, no worker is built.
   */
  public FileToFolderMigrationWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, logBackgroundOperationUseCaseProvider.get(), fileStorageFactoryProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Same result as calling the public constructor with these three providers.
   */
  public static FileToFolderMigrationWorker_Factory create(
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<FileStorageFactory> fileStorageFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new FileToFolderMigrationWorker_Factory(logBackgroundOperationUseCaseProvider, fileStorageFactoryProvider, exceptionLoggerProvider);
  }

  /**
   * Dependencies are passed by position, so this argument order must match the worker
   * constructor's parameter order.
   */
  public static FileToFolderMigrationWorker newInstance(Context appContext,
      WorkerParameters workerParams, LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      FileStorageFactory fileStorageFactory, ExceptionLogger exceptionLogger) {
    return new FileToFolderMigrationWorker(appContext, workerParams, logBackgroundOperationUseCase, fileStorageFactory, exceptionLogger);
  }
}
