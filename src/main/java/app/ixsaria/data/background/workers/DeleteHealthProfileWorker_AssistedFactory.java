/*
 * Declares the assisted factory that builds DeleteHealthProfileWorker from a run-time context and
 * WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DeleteHealthProfileWorker_AssistedFactory extends WorkerAssistedFactory<DeleteHealthProfileWorker> {
}
