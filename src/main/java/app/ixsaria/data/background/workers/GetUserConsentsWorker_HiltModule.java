/*
 * Puts GetUserConsentsWorker_AssistedFactory into the Hilt map of worker factories, keyed by the
 * worker's full class name, which HiltWorkerFactory uses to find it.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface GetUserConsentsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.GetUserConsentsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      GetUserConsentsWorker_AssistedFactory factory);
}
