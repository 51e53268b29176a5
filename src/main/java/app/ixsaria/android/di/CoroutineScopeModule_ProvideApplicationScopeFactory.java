/*
 * Builds a CoroutineScope from a dispatcher by delegating to
 * CoroutineScopeModule.provideApplicationScope, with a null check on the result.
 */
package app.ixsaria.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CoroutineScopeModule_ProvideApplicationScopeFactory(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // The dispatcher is resolved on every get(), and the module is called each time; the factory
    // holds no scope of its own.
    return provideApplicationScope(ioDispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvideApplicationScopeFactory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoroutineScopeModule_ProvideApplicationScopeFactory(ioDispatcherProvider);
  }

  public static CoroutineScope provideApplicationScope(CoroutineDispatcher ioDispatcher) {
    // A null scope from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideApplicationScope(ioDispatcher));
  }
}
