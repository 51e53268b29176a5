/*
 * Builds upload workers by passing each create call straight to UploadHealthDataWorker_Factory.
 * That factory combines the run-time Context and WorkerParameters with its injected use cases and
 * logger. The two static methods wrap one new implementation object in a provider for the
 * dependency graph.
 */
package app.ixsaria.data.background.workers.uploadhealthdata;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UploadHealthDataWorker_AssistedFactory_Impl implements UploadHealthDataWorker_AssistedFactory {
  private final UploadHealthDataWorker_Factory delegateFactory;

  UploadHealthDataWorker_AssistedFactory_Impl(UploadHealthDataWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadHealthDataWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<UploadHealthDataWorker_AssistedFactory> create(
      UploadHealthDataWorker_Factory delegateFactory) {
    // InstanceFactory returns this same object on every get, so every worker built through this
    // provider goes through one delegate factory.
    return InstanceFactory.create(new UploadHealthDataWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, typed as Dagger's internal Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<UploadHealthDataWorker_AssistedFactory> createFactoryProvider(
      UploadHealthDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadHealthDataWorker_AssistedFactory_Impl(delegateFactory));
  }
}
