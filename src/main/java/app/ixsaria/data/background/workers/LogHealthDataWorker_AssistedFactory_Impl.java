/*
 * Implements the LogHealthDataWorker assisted factory by forwarding the context and parameters to
 * LogHealthDataWorker_Factory, which adds the injected dependencies.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LogHealthDataWorker_AssistedFactory_Impl implements LogHealthDataWorker_AssistedFactory {
  private final LogHealthDataWorker_Factory delegateFactory;

  LogHealthDataWorker_AssistedFactory_Impl(LogHealthDataWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LogHealthDataWorker create(Context appContext, WorkerParameters params) {
    // Holds no state beyond the delegate, so every call goes straight to it.
    return delegateFactory.get(appContext, params);
  }

  public static Provider<LogHealthDataWorker_AssistedFactory> create(
      LogHealthDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogHealthDataWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create, returned as a dagger.internal.Provider instead of a
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<LogHealthDataWorker_AssistedFactory> createFactoryProvider(
      LogHealthDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogHealthDataWorker_AssistedFactory_Impl(delegateFactory));
  }
}
