/*
 * Registers HealthDataLoggingNotTriggeredWorker_AssistedFactory in the worker-factory map under
 * the worker's full class name. If that key were misspelled, the worker could not be found by
 * name.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface HealthDataLoggingNotTriggeredWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.HealthDataLoggingNotTriggeredWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      HealthDataLoggingNotTriggeredWorker_AssistedFactory factory);
}
