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
public interface CreateHealthProfileWorker_HiltModule {
  /**
   * The key must match the worker's fully qualified class name, which is what the worker factory
   * looks up.
   */
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.CreateHealthProfileWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      CreateHealthProfileWorker_AssistedFactory factory);
}
