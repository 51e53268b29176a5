/*
 * Supplies a coroutine Mutex for request handling by asking the RequestHandlerMutexModule object
 * on every get(). One shared, stateless factory instance is handed to all callers.
 */
package app.ixsaria.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.sync.Mutex;

public final class RequestHandlerMutexModule_ProvideRequestHandlerMutexFactory implements Factory<Mutex> {
  @Override
  public Mutex get() {
    return provideRequestHandlerMutex();
  }

  public static RequestHandlerMutexModule_ProvideRequestHandlerMutexFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Mutex provideRequestHandlerMutex() {
    // Fails fast with a NullPointerException if the module ever returns null instead of a Mutex.
    return Preconditions.checkNotNullFromProvides(RequestHandlerMutexModule.INSTANCE.provideRequestHandlerMutex());
  }

  private static final class InstanceHolder {
    static final RequestHandlerMutexModule_ProvideRequestHandlerMutexFactory INSTANCE = new RequestHandlerMutexModule_ProvideRequestHandlerMutexFactory();
  }
}
