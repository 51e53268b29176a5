/*
 * Lets Hilt's worker factory build GetUsageTimeGoalWorker from WorkManager's context and
 * parameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface GetUsageTimeGoalWorker_AssistedFactory extends WorkerAssistedFactory<GetUsageTimeGoalWorker> {}
