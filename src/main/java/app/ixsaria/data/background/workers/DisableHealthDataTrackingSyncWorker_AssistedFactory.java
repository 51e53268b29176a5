/*
 * Declares the assisted factory interface that yields a DisableHealthDataTrackingSyncWorker from a
 * Context and WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DisableHealthDataTrackingSyncWorker_AssistedFactory extends 
    WorkerAssistedFactory<DisableHealthDataTrackingSyncWorker> {
}
