/*
 * Supplies a LogFileRepository by passing a Context, a CoroutineDispatcher and a lazily resolved
 * HiPairingRepository to LogFileRepositoryModule.INSTANCE. The Context and the dispatcher are
 * resolved as soon as get() runs. The pairing repository is only wrapped at that point, so
 * building a LogFileRepository does not itself create a HiPairingRepository.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.data.repositories.LogFileRepository;
import app.ixsaria.domain.repositories.HiPairingRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LogFileRepositoryModule_ProvideLogFileRepositoryFactory implements Factory<LogFileRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<HiPairingRepository> pairingRepositoryProvider;

  public LogFileRepositoryModule_ProvideLogFileRepositoryFactory(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<HiPairingRepository> pairingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.pairingRepositoryProvider = pairingRepositoryProvider;
  }

  @Override
  public LogFileRepository get() {
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it on the first Lazy.get() and
    // returns that same instance afterwards. Each factory get() makes a new Lazy, so this
    // memoisation is not shared between LogFileRepository instances.
    return provideLogFileRepository(contextProvider.get(), dispatcherProvider.get(), DoubleCheck.lazy(pairingRepositoryProvider));
  }

  public static LogFileRepositoryModule_ProvideLogFileRepositoryFactory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<HiPairingRepository> pairingRepositoryProvider) {
    return new LogFileRepositoryModule_ProvideLogFileRepositoryFactory(contextProvider, dispatcherProvider, pairingRepositoryProvider);
  }

  public static LogFileRepository provideLogFileRepository(Context context,
      CoroutineDispatcher dispatcher, Lazy<HiPairingRepository> pairingRepositoryLazy) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LogFileRepositoryModule.INSTANCE.provideLogFileRepository(context, dispatcher, pairingRepositoryLazy));
  }
}
