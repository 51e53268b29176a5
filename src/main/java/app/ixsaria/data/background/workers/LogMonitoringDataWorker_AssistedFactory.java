/*
 * Declares the assisted factory that Dagger implements to create LogMonitoringDataWorker from a
 * Context and WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface LogMonitoringDataWorker_AssistedFactory extends WorkerAssistedFactory<LogMonitoringDataWorker> {
}
