/*
 * Implements the log-upload worker's assisted factory by forwarding each create call's Context and
 * WorkerParameters to a stored UploadLogsWorker_Factory, which adds the remaining dependencies.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UploadLogsWorker_AssistedFactory_Impl implements UploadLogsWorker_AssistedFactory {
  private final UploadLogsWorker_Factory delegateFactory;

  UploadLogsWorker_AssistedFactory_Impl(UploadLogsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadLogsWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Wraps a single new instance in InstanceFactory, so the provider returns that same object on
   * each get. createFactoryProvider is identical apart from its Dagger-internal return type.
   */
  public static Provider<UploadLogsWorker_AssistedFactory> create(
      UploadLogsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadLogsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UploadLogsWorker_AssistedFactory> createFactoryProvider(
      UploadLogsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadLogsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
