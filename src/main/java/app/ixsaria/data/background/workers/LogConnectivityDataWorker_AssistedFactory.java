/*
 * Factory contract that Dagger implements for LogConnectivityDataWorker, built from a Context and
 * WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface LogConnectivityDataWorker_AssistedFactory extends WorkerAssistedFactory<LogConnectivityDataWorker> {
}
