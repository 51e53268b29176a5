/*
 * Declares the factory type that builds a SyncUserWorker from a context and parameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncUserWorker_AssistedFactory extends WorkerAssistedFactory<SyncUserWorker> {
}
