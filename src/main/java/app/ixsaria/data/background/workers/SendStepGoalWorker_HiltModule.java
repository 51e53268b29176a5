/*
 * Adds the SendStepGoalWorker assisted factory to the string-keyed map of worker factories, so the
 * worker can be built by class name.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SendStepGoalWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.SendStepGoalWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SendStepGoalWorker_AssistedFactory factory);
}
