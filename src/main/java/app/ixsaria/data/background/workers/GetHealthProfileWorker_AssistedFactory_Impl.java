/*
 * Fulfils the assisted-factory contract by passing each create call's context and parameters to a
 * GetHealthProfileWorker_Factory, which adds the injected dependencies. Both static methods wrap
 * one new instance in an InstanceFactory, so that provider always returns the same object.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GetHealthProfileWorker_AssistedFactory_Impl implements GetHealthProfileWorker_AssistedFactory {
  private final GetHealthProfileWorker_Factory delegateFactory;

  GetHealthProfileWorker_AssistedFactory_Impl(GetHealthProfileWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GetHealthProfileWorker create(Context appContext, WorkerParameters workerParams) {
    // Every call builds a new worker, with dependencies taken from the delegate's providers now.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Typed as javax.inject.Provider; createFactoryProvider returns the same kind of wrapper as
   * dagger.internal.Provider.
   */
  public static Provider<GetHealthProfileWorker_AssistedFactory> create(
      GetHealthProfileWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GetHealthProfileWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GetHealthProfileWorker_AssistedFactory> createFactoryProvider(
      GetHealthProfileWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GetHealthProfileWorker_AssistedFactory_Impl(delegateFactory));
  }
}
