/*
 * Fulfils the assisted-factory contract by passing each create call's context and parameters to a
 * GetUserConsentsWorker_Factory, which adds the injected dependencies. Both static methods wrap
 * one new instance in an InstanceFactory, so that provider always returns the same object.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GetUserConsentsWorker_AssistedFactory_Impl implements GetUserConsentsWorker_AssistedFactory {
  private final GetUserConsentsWorker_Factory delegateFactory;

  GetUserConsentsWorker_AssistedFactory_Impl(GetUserConsentsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GetUserConsentsWorker create(Context appContext, WorkerParameters workerParams) {
    // Every call builds a new worker, with dependencies taken from the delegate's providers now.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Typed as javax.inject.Provider; createFactoryProvider returns the same kind of wrapper as
   * dagger.internal.Provider.
   */
  public static Provider<GetUserConsentsWorker_AssistedFactory> create(
      GetUserConsentsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GetUserConsentsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GetUserConsentsWorker_AssistedFactory> createFactoryProvider(
      GetUserConsentsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GetUserConsentsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
