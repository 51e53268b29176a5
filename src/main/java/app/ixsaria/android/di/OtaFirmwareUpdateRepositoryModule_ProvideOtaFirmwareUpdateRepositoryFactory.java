/*
 * Produces the OtaFirmwareUpdateRepository binding. It hands an OtaUpdateRepository, a
 * FakeOtaUpdateRepository, a DebugPreferencesRepository and an IO CoroutineDispatcher to
 * OtaFirmwareUpdateRepositoryModule.INSTANCE. Both repositories are resolved before the module
 * runs, so the module receives both, and which one the result uses is decided there. The static
 * provideOtaFirmwareUpdateRepository rejects a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.sdkbasedrepositories.FakeOtaUpdateRepository;
import app.ixsaria.data.repositories.sdkbasedrepositories.OtaUpdateRepository;
import app.ixsaria.domain.repositories.DebugPreferencesRepository;
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OtaFirmwareUpdateRepositoryModule_ProvideOtaFirmwareUpdateRepositoryFactory implements Factory<OtaFirmwareUpdateRepository> {
  private final Provider<OtaUpdateRepository> repositoryProvider;

  /**
   * This is passed to the module alongside both repositories. How its settings affect the returned
   * repository is decided in the module.
   */
  private final Provider<DebugPreferencesRepository> debugPreferencesRepositoryProvider;

  private final Provider<FakeOtaUpdateRepository> fakeOtaUpdateRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public OtaFirmwareUpdateRepositoryModule_ProvideOtaFirmwareUpdateRepositoryFactory(
      Provider<OtaUpdateRepository> repositoryProvider,
      Provider<DebugPreferencesRepository> debugPreferencesRepositoryProvider,
      Provider<FakeOtaUpdateRepository> fakeOtaUpdateRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.debugPreferencesRepositoryProvider = debugPreferencesRepositoryProvider;
    this.fakeOtaUpdateRepositoryProvider = fakeOtaUpdateRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OtaFirmwareUpdateRepository get() {
    // OtaUpdateRepository and FakeOtaUpdateRepository are both fetched on every call, whichever
    // one the module uses. Building this binding therefore also builds both of them and whatever
    // their providers need.
    return provideOtaFirmwareUpdateRepository(repositoryProvider.get(), debugPreferencesRepositoryProvider.get(), fakeOtaUpdateRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static OtaFirmwareUpdateRepositoryModule_ProvideOtaFirmwareUpdateRepositoryFactory create(
      Provider<OtaUpdateRepository> repositoryProvider,
      Provider<DebugPreferencesRepository> debugPreferencesRepositoryProvider,
      Provider<FakeOtaUpdateRepository> fakeOtaUpdateRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new OtaFirmwareUpdateRepositoryModule_ProvideOtaFirmwareUpdateRepositoryFactory(repositoryProvider, debugPreferencesRepositoryProvider, fakeOtaUpdateRepositoryProvider, ioDispatcherProvider);
  }

  public static OtaFirmwareUpdateRepository provideOtaFirmwareUpdateRepository(
      OtaUpdateRepository repository, DebugPreferencesRepository debugPreferencesRepository,
      FakeOtaUpdateRepository fakeOtaUpdateRepository, CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(OtaFirmwareUpdateRepositoryModule.INSTANCE.provideOtaFirmwareUpdateRepository(repository, debugPreferencesRepository, fakeOtaUpdateRepository, ioDispatcher));
  }
}
