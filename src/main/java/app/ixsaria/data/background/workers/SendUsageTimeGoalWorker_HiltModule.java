/*
 * Adds the SendUsageTimeGoalWorker assisted factory to the string-keyed map of worker factories
 * that a Hilt worker factory reads.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SendUsageTimeGoalWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.ixsaria.data.background.workers.SendUsageTimeGoalWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SendUsageTimeGoalWorker_AssistedFactory factory);
}
