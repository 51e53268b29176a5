/*
 * Declares the assisted factory that builds CreateHealthDataAccountWorker from a run-time context
 * and WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CreateHealthDataAccountWorker_AssistedFactory extends WorkerAssistedFactory<CreateHealthDataAccountWorker> {
}
