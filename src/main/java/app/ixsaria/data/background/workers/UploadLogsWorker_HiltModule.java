package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Hilt module that binds the Worker's assisted factory into a multi-binding map keyed by the
 * Worker's class name.
 */
@dagger.Module
public interface UploadLogsWorker_HiltModule {

  /**
   * The key must equal the worker's fully qualified class name. After a rename or move, no factory
   * is found for it.
   */
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.UploadLogsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UploadLogsWorker_AssistedFactory factory);
}
