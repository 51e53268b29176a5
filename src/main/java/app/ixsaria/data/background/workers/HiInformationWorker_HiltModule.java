/*
 * Adds HiInformationWorker_AssistedFactory to the map of worker factories, keyed by
 * HiInformationWorker's full class name, which is how HiltWorkerFactory looks it up.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface HiInformationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.HiInformationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(HiInformationWorker_AssistedFactory factory);
}
