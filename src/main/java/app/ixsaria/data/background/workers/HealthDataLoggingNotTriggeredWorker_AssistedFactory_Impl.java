/*
 * Implements the HealthDataLoggingNotTriggeredWorker assisted factory by handing the two run-time
 * arguments to HealthDataLoggingNotTriggeredWorker_Factory, which adds the injected dependencies.
 * The static helpers wrap one Impl around that delegate so Dagger can hand it out.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HealthDataLoggingNotTriggeredWorker_AssistedFactory_Impl implements HealthDataLoggingNotTriggeredWorker_AssistedFactory {
  private final HealthDataLoggingNotTriggeredWorker_Factory delegateFactory;

  HealthDataLoggingNotTriggeredWorker_AssistedFactory_Impl(
      HealthDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HealthDataLoggingNotTriggeredWorker create(Context context, WorkerParameters params) {
    // Context and params pass through unchanged; every other constructor argument comes from the
    // delegate's providers.
    return delegateFactory.get(context, params);
  }

  public static Provider<HealthDataLoggingNotTriggeredWorker_AssistedFactory> create(
      HealthDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new HealthDataLoggingNotTriggeredWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create; only the declared provider type differs.
   */
  public static dagger.internal.Provider<HealthDataLoggingNotTriggeredWorker_AssistedFactory> createFactoryProvider(
      HealthDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new HealthDataLoggingNotTriggeredWorker_AssistedFactory_Impl(delegateFactory));
  }
}
