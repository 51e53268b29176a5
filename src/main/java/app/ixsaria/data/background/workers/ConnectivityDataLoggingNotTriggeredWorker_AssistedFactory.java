/*
 * Declares the assisted factory that builds ConnectivityDataLoggingNotTriggeredWorker from a
 * context and WorkerParameters supplied at run time.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ConnectivityDataLoggingNotTriggeredWorker_AssistedFactory extends WorkerAssistedFactory<ConnectivityDataLoggingNotTriggeredWorker> {
}
