/*
 * Adapts DeleteHealthProfileWorker_Factory to the assisted-factory interface by forwarding the
 * run-time context and parameters to it, and the delegate adds the injected dependencies. The
 * static methods wrap one adapter in a provider that returns that same instance on every request.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeleteHealthProfileWorker_AssistedFactory_Impl implements DeleteHealthProfileWorker_AssistedFactory {
  private final DeleteHealthProfileWorker_Factory delegateFactory;

  DeleteHealthProfileWorker_AssistedFactory_Impl(DeleteHealthProfileWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeleteHealthProfileWorker create(Context appContext, WorkerParameters workerParameters) {
    // This adapter adds no checks of its own; anything thrown comes from the delegate or the
    // worker constructor.
    return delegateFactory.get(appContext, workerParameters);
  }

  public static Provider<DeleteHealthProfileWorker_AssistedFactory> create(
      DeleteHealthProfileWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteHealthProfileWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create, but typed as Dagger's own Provider.
   */
  public static dagger.internal.Provider<DeleteHealthProfileWorker_AssistedFactory> createFactoryProvider(
      DeleteHealthProfileWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteHealthProfileWorker_AssistedFactory_Impl(delegateFactory));
  }
}
