/*
 * Fulfils the assisted-factory contract by passing each create call's context and parameters to a
 * GetUsageTimeGoalWorker_Factory, which adds the injected dependencies. Both static methods wrap
 * one new instance in an InstanceFactory, so that provider always returns the same object.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GetUsageTimeGoalWorker_AssistedFactory_Impl implements GetUsageTimeGoalWorker_AssistedFactory {
  private final GetUsageTimeGoalWorker_Factory delegateFactory;

  GetUsageTimeGoalWorker_AssistedFactory_Impl(GetUsageTimeGoalWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GetUsageTimeGoalWorker create(Context appContext, WorkerParameters workerParams) {
    // Every call builds a new worker, with dependencies taken from the delegate's providers now.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Typed as javax.inject.Provider; createFactoryProvider returns the same kind of wrapper as
   * dagger.internal.Provider.
   */
  public static Provider<GetUsageTimeGoalWorker_AssistedFactory> create(
      GetUsageTimeGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GetUsageTimeGoalWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GetUsageTimeGoalWorker_AssistedFactory> createFactoryProvider(
      GetUsageTimeGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GetUsageTimeGoalWorker_AssistedFactory_Impl(delegateFactory));
  }
}
