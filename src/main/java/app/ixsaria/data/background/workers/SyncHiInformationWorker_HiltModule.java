/*
 * Adds the SyncHiInformationWorker factory to a string-keyed map of worker factories.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncHiInformationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.SyncHiInformationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncHiInformationWorker_AssistedFactory factory);
}
