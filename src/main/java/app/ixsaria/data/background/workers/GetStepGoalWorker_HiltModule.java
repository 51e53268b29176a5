/*
 * Adds the GetStepGoalWorker assisted factory to a string-keyed map of worker factories, under the
 * worker's fully qualified class name.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface GetStepGoalWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.GetStepGoalWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(GetStepGoalWorker_AssistedFactory factory);
}
