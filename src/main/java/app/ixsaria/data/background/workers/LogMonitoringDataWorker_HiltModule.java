/*
 * Adds the LogMonitoringDataWorker assisted factory to the string-keyed map of worker factories
 * that a Hilt worker factory consults.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LogMonitoringDataWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.LogMonitoringDataWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      LogMonitoringDataWorker_AssistedFactory factory);
}
