/*
 * Supplies a BackgroundManager by passing a Context, a CoroutineDispatcher and an AppLogger to
 * BackgroundManagerModule.INSTANCE.bindBackgroundManager. The class keeps no built instance: each
 * get() asks all three providers again and calls the module again, so any sharing of one manager
 * across callers must come from the providers or the module.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.domain.background.BackgroundManager;
import app.ixsaria.domain.logger.AppLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BackgroundManagerModule_BindBackgroundManagerFactory implements Factory<BackgroundManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AppLogger> loggerProvider;

  /**
   * Only stores the providers, so constructing the factory resolves no dependency until get()
   * runs.
   */
  public BackgroundManagerModule_BindBackgroundManagerFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BackgroundManager get() {
    return bindBackgroundManager(contextProvider.get(), dispatcherProvider.get(), loggerProvider.get());
  }

  public static BackgroundManagerModule_BindBackgroundManagerFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AppLogger> loggerProvider) {
    return new BackgroundManagerModule_BindBackgroundManagerFactory(contextProvider, dispatcherProvider, loggerProvider);
  }

  public static BackgroundManager bindBackgroundManager(Context context,
      CoroutineDispatcher dispatcher, AppLogger logger) {
    // A null result from the module is turned into a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(BackgroundManagerModule.INSTANCE.bindBackgroundManager(context, dispatcher, logger));
  }
}
