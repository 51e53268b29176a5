/*
 * Lets Hilt's worker factory build FileToFolderMigrationWorker from the context and parameters
 * WorkManager passes.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FileToFolderMigrationWorker_AssistedFactory extends WorkerAssistedFactory<FileToFolderMigrationWorker> {}
