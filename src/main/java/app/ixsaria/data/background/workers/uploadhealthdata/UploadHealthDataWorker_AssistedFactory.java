/*
 * Declares the Hilt assisted factory that builds UploadHealthDataWorker from a Context and
 * WorkerParameters.
 */
package app.ixsaria.data.background.workers.uploadhealthdata;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface UploadHealthDataWorker_AssistedFactory extends WorkerAssistedFactory<UploadHealthDataWorker> {
}
