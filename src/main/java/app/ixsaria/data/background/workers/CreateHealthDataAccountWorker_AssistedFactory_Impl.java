/*
 * Adapts CreateHealthDataAccountWorker_Factory to the assisted-factory interface. create forwards
 * the run-time context and parameters to the delegate, which supplies the injected use case and
 * loggers. The static methods wrap one adapter in a provider that hands back that same instance.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CreateHealthDataAccountWorker_AssistedFactory_Impl implements CreateHealthDataAccountWorker_AssistedFactory {
  /**
   * Single delegate shared by every worker this adapter creates.
   */
  private final CreateHealthDataAccountWorker_Factory delegateFactory;

  CreateHealthDataAccountWorker_AssistedFactory_Impl(CreateHealthDataAccountWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CreateHealthDataAccountWorker create(Context appContext, WorkerParameters workerParameters) {
    return delegateFactory.get(appContext, workerParameters);
  }

  public static Provider<CreateHealthDataAccountWorker_AssistedFactory> create(
      CreateHealthDataAccountWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CreateHealthDataAccountWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create, but typed as Dagger's own Provider.
   */
  public static dagger.internal.Provider<CreateHealthDataAccountWorker_AssistedFactory> createFactoryProvider(
      CreateHealthDataAccountWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CreateHealthDataAccountWorker_AssistedFactory_Impl(delegateFactory));
  }
}
