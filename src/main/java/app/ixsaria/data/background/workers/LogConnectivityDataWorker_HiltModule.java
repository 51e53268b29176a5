/*
 * Binds LogConnectivityDataWorker_AssistedFactory into the worker-factory map under
 * LogConnectivityDataWorker's full class name, which is the key HiltWorkerFactory uses to find it.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LogConnectivityDataWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.LogConnectivityDataWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      LogConnectivityDataWorker_AssistedFactory factory);
}
