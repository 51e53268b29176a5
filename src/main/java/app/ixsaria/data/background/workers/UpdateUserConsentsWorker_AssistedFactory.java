/*
 * Declares the factory type that creates UpdateUserConsentsWorker from a Context and
 * WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdateUserConsentsWorker_AssistedFactory extends WorkerAssistedFactory<UpdateUserConsentsWorker> {}
