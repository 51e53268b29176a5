/*
 * Implements the LogMonitoringDataWorker assisted factory by forwarding create to a
 * LogMonitoringDataWorker_Factory, which adds the injected dependencies. Both static methods wrap
 * one new implementation in an InstanceFactory and differ only in which Provider interface they
 * return.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LogMonitoringDataWorker_AssistedFactory_Impl implements LogMonitoringDataWorker_AssistedFactory {
  private final LogMonitoringDataWorker_Factory delegateFactory;

  LogMonitoringDataWorker_AssistedFactory_Impl(LogMonitoringDataWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LogMonitoringDataWorker create(Context context, WorkerParameters workerParameters) {
    // Only the delegate is shared between calls; each call builds a new worker through the
    // delegate's newInstance.
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<LogMonitoringDataWorker_AssistedFactory> create(
      LogMonitoringDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogMonitoringDataWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LogMonitoringDataWorker_AssistedFactory> createFactoryProvider(
      LogMonitoringDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogMonitoringDataWorker_AssistedFactory_Impl(delegateFactory));
  }
}
