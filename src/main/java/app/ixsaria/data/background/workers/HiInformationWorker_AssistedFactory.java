/*
 * Factory contract that Dagger implements for HiInformationWorker, taking a Context and
 * WorkerParameters.
 */
package app.ixsaria.data.background.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface HiInformationWorker_AssistedFactory extends WorkerAssistedFactory<HiInformationWorker> {
}
