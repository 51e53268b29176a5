/*
 * Adds the DeleteHealthProfileWorker assisted factory to a string-keyed map of worker factories.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DeleteHealthProfileWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.DeleteHealthProfileWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DeleteHealthProfileWorker_AssistedFactory factory);
}
