/*
 * Implements the LogConnectivityDataWorker assisted factory by passing the context and parameters
 * to LogConnectivityDataWorker_Factory, which fills in the three injected dependencies. Each
 * static method wraps a new Impl in an InstanceFactory.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LogConnectivityDataWorker_AssistedFactory_Impl implements LogConnectivityDataWorker_AssistedFactory {
  private final LogConnectivityDataWorker_Factory delegateFactory;

  LogConnectivityDataWorker_AssistedFactory_Impl(
      LogConnectivityDataWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LogConnectivityDataWorker create(Context appContext, WorkerParameters params) {
    // The delegate resolves its providers on every call, so each worker gets dependencies fetched
    // at the time it is created.
    return delegateFactory.get(appContext, params);
  }

  public static Provider<LogConnectivityDataWorker_AssistedFactory> create(
      LogConnectivityDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogConnectivityDataWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LogConnectivityDataWorker_AssistedFactory> createFactoryProvider(
      LogConnectivityDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogConnectivityDataWorker_AssistedFactory_Impl(delegateFactory));
  }
}
