/*
 * Fulfils the assisted-factory contract by passing each create call's context and parameters to a
 * GetStepGoalWorker_Factory, which adds the injected dependencies. Each static method wraps one
 * new instance in an InstanceFactory that always returns that object.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GetStepGoalWorker_AssistedFactory_Impl implements GetStepGoalWorker_AssistedFactory {
  private final GetStepGoalWorker_Factory delegateFactory;

  GetStepGoalWorker_AssistedFactory_Impl(GetStepGoalWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GetStepGoalWorker create(Context appContext, WorkerParameters workerParams) {
    // Every call builds a new worker, with dependencies taken from the delegate's providers now.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Typed as javax.inject.Provider; createFactoryProvider returns the same kind of wrapper as
   * dagger.internal.Provider.
   */
  public static Provider<GetStepGoalWorker_AssistedFactory> create(
      GetStepGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GetStepGoalWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GetStepGoalWorker_AssistedFactory> createFactoryProvider(
      GetStepGoalWorker_Factory delegateFactory) {
    return InstanceFactory.create(new GetStepGoalWorker_AssistedFactory_Impl(delegateFactory));
  }
}
