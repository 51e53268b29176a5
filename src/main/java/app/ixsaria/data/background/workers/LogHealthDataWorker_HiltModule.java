/*
 * Adds the LogHealthDataWorker assisted factory to a string-keyed map of worker factories, so a
 * Hilt worker factory can find it by class name.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LogHealthDataWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.LogHealthDataWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      LogHealthDataWorker_AssistedFactory factory);
}
