/*
 * Declares the assisted factory that Dagger implements to build
 * MonitoringDataLoggingNotTriggeredWorker from a Context and WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface MonitoringDataLoggingNotTriggeredWorker_AssistedFactory extends WorkerAssistedFactory<MonitoringDataLoggingNotTriggeredWorker> {
}
