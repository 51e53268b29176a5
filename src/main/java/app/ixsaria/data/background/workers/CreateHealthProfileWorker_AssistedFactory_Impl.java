/*
 * Adapts CreateHealthProfileWorker_Factory to the assisted-factory interface by forwarding the
 * run-time context and parameters to it, and the delegate adds the injected dependencies. The
 * static methods wrap one adapter in a provider that returns that same instance on every request.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CreateHealthProfileWorker_AssistedFactory_Impl implements CreateHealthProfileWorker_AssistedFactory {
  private final CreateHealthProfileWorker_Factory delegateFactory;

  CreateHealthProfileWorker_AssistedFactory_Impl(CreateHealthProfileWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CreateHealthProfileWorker create(Context appContext, WorkerParameters workerParameters) {
    // This adapter adds no checks of its own; anything thrown comes from the delegate or the
    // worker constructor.
    return delegateFactory.get(appContext, workerParameters);
  }

  public static Provider<CreateHealthProfileWorker_AssistedFactory> create(
      CreateHealthProfileWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CreateHealthProfileWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create, but typed as Dagger's own Provider.
   */
  public static dagger.internal.Provider<CreateHealthProfileWorker_AssistedFactory> createFactoryProvider(
      CreateHealthProfileWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CreateHealthProfileWorker_AssistedFactory_Impl(delegateFactory));
  }
}
