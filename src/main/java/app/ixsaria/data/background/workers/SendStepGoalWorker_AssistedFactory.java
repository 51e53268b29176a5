/*
 * Declares the assisted factory that Dagger implements to produce SendStepGoalWorker from a
 * Context and WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SendStepGoalWorker_AssistedFactory extends WorkerAssistedFactory<SendStepGoalWorker> {
}
