/*
 * Binds the worker's assisted factory into the multibound map of worker factories.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ConnectivityDataLoggingNotTriggeredWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, because Hilt's worker factory
   * looks up the factory by that name.
   */
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.ConnectivityDataLoggingNotTriggeredWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ConnectivityDataLoggingNotTriggeredWorker_AssistedFactory factory);
}
