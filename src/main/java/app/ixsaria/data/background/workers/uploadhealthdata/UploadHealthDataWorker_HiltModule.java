/*
 * Puts the worker's assisted factory into a map keyed by its fully qualified class name. Hilt's
 * worker factory uses that key to find the factory for the class name WorkManager requests.
 */
package app.ixsaria.data.background.workers.uploadhealthdata;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UploadHealthDataWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.uploadhealthdata.UploadHealthDataWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(UploadHealthDataWorker_AssistedFactory factory);
}
