/*
 * Adapts UpdateMeasurementSystemWorker_Factory to the assisted-factory interface. create hands the
 * context and parameters unchanged to the delegate, which supplies the worker's other
 * dependencies. The two static methods each wrap a new adapter in a provider.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpdateMeasurementSystemWorker_AssistedFactory_Impl implements UpdateMeasurementSystemWorker_AssistedFactory {
  /**
   * Shared by every create call. Each call still builds a new worker through it.
   */
  private final UpdateMeasurementSystemWorker_Factory delegateFactory;

  UpdateMeasurementSystemWorker_AssistedFactory_Impl(
      UpdateMeasurementSystemWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateMeasurementSystemWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<UpdateMeasurementSystemWorker_AssistedFactory> create(
      UpdateMeasurementSystemWorker_Factory delegateFactory) {
    // The returned provider gives back this same adapter on every get.
    return InstanceFactory.create(new UpdateMeasurementSystemWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UpdateMeasurementSystemWorker_AssistedFactory> createFactoryProvider(
      UpdateMeasurementSystemWorker_Factory delegateFactory) {
    // Same as create, but typed for the internal provider interface.
    return InstanceFactory.create(new UpdateMeasurementSystemWorker_AssistedFactory_Impl(delegateFactory));
  }
}
