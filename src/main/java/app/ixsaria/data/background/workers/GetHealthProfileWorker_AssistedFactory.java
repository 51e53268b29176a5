/*
 * Lets Hilt's worker factory build GetHealthProfileWorker from WorkManager's context and
 * parameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface GetHealthProfileWorker_AssistedFactory extends WorkerAssistedFactory<GetHealthProfileWorker> {}
