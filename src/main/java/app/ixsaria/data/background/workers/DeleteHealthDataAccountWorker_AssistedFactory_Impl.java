/*
 * Adapts DeleteHealthDataAccountWorker_Factory to the assisted-factory interface. create forwards
 * the run-time context and parameters to the delegate, which adds the injected use case and
 * loggers. The static methods each wrap one adapter in a provider that returns that same instance.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeleteHealthDataAccountWorker_AssistedFactory_Impl implements DeleteHealthDataAccountWorker_AssistedFactory {
  /**
   * Single delegate used for every worker this adapter creates.
   */
  private final DeleteHealthDataAccountWorker_Factory delegateFactory;

  DeleteHealthDataAccountWorker_AssistedFactory_Impl(DeleteHealthDataAccountWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeleteHealthDataAccountWorker create(Context appContext, WorkerParameters workerParameters) {
    return delegateFactory.get(appContext, workerParameters);
  }

  public static Provider<DeleteHealthDataAccountWorker_AssistedFactory> create(
      DeleteHealthDataAccountWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteHealthDataAccountWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create, but typed as Dagger's own Provider.
   */
  public static dagger.internal.Provider<DeleteHealthDataAccountWorker_AssistedFactory> createFactoryProvider(
      DeleteHealthDataAccountWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteHealthDataAccountWorker_AssistedFactory_Impl(delegateFactory));
  }
}
