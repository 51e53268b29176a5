/*
 * Fulfils the assisted-factory contract by passing each create call's context and parameters to a
 * FileToFolderMigrationWorker_Factory, which adds the injected dependencies. The two static
 * methods each wrap one new instance in an InstanceFactory, so that provider hands back the same
 * object every time.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FileToFolderMigrationWorker_AssistedFactory_Impl implements FileToFolderMigrationWorker_AssistedFactory {
  private final FileToFolderMigrationWorker_Factory delegateFactory;

  FileToFolderMigrationWorker_AssistedFactory_Impl(FileToFolderMigrationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileToFolderMigrationWorker create(Context appContext, WorkerParameters workerParams) {
    // Every call builds a new worker, and its dependencies are taken from the delegate's providers
    // at this moment.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Returns the provider typed as javax.inject.Provider; createFactoryProvider builds the same
   * kind of wrapper typed as dagger.internal.Provider.
   */
  public static Provider<FileToFolderMigrationWorker_AssistedFactory> create(
      FileToFolderMigrationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FileToFolderMigrationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FileToFolderMigrationWorker_AssistedFactory> createFactoryProvider(
      FileToFolderMigrationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FileToFolderMigrationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
