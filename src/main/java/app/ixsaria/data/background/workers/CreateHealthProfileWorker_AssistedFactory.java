/*
 * Declares the assisted factory that builds CreateHealthProfileWorker from a run-time context and
 * WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CreateHealthProfileWorker_AssistedFactory extends WorkerAssistedFactory<CreateHealthProfileWorker> {
}
