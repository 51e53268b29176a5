/*
 * Factory contract that Dagger implements for HealthDataLoggingNotTriggeredWorker, built from a
 * Context and WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface HealthDataLoggingNotTriggeredWorker_AssistedFactory extends WorkerAssistedFactory<HealthDataLoggingNotTriggeredWorker> {
}
