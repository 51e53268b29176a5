/*
 * Factory contract that Dagger implements for LogHealthDataWorker, taking a Context and
 * WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface LogHealthDataWorker_AssistedFactory extends WorkerAssistedFactory<LogHealthDataWorker> {
}
