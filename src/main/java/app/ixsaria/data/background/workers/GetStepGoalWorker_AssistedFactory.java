/*
 * Lets Hilt's worker factory build GetStepGoalWorker from WorkManager's context and parameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface GetStepGoalWorker_AssistedFactory extends WorkerAssistedFactory<GetStepGoalWorker> {}
