/*
 * Declares the assisted factory that builds DeleteHealthDataAccountWorker from a run-time context
 * and WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DeleteHealthDataAccountWorker_AssistedFactory extends WorkerAssistedFactory<DeleteHealthDataAccountWorker> {
}
