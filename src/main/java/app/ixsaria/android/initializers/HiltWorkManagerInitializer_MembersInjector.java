/*
 * Sets the workerFactory field of an existing HiltWorkManagerInitializer from a single provider.
 * injectMembers fetches the factory and passes it to the public static setter, which assigns the
 * field directly. Each injection asks the provider again, so reuse of one HiltWorkerFactory
 * depends on how that provider is scoped.
 */
package app.ixsaria.android.initializers;

import dagger.internal.InjectedFieldSignature;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HiltWorkManagerInitializer_MembersInjector implements MembersInjector<HiltWorkManagerInitializer> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public HiltWorkManagerInitializer_MembersInjector(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<HiltWorkManagerInitializer> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new HiltWorkManagerInitializer_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(HiltWorkManagerInitializer instance) {
    // The only injected field; once this returns, the initializer has the factory it holds.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  @InjectedFieldSignature("app.ixsaria.android.initializers.HiltWorkManagerInitializer.workerFactory")
  public static void injectWorkerFactory(HiltWorkManagerInitializer instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
