/*
 * Adds the MonitoringDataLoggingNotTriggeredWorker assisted factory to the string-keyed map of
 * worker factories, keyed by the worker's class name.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MonitoringDataLoggingNotTriggeredWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.MonitoringDataLoggingNotTriggeredWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      MonitoringDataLoggingNotTriggeredWorker_AssistedFactory factory);
}
