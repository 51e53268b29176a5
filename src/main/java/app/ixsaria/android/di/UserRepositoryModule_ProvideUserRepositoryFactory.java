/*
 * Supplies a UserRepository by gathering ten dependencies and passing them to
 * UserRepositoryModule.INSTANCE. The dependencies are an account request API, secure storage, an
 * IO dispatcher, preferences, the health metrics and health sync repositories, the measurement
 * unit, wearing time goal and step goal repositories, and an exception logger. The constructor
 * stores the ten providers without resolving them. get() resolves all ten and forwards them to the
 * static provideUserRepository, which calls the module and refuses a null result. The parameter
 * order is the same in the constructor, create, get and the static method, so adding or removing a
 * dependency means changing all four together.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.local.SecureStorage;
import app.ixsaria.data.services.facade.AccountRequestApi;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.repositories.MeasurementUnitRepository;
import app.ixsaria.domain.repositories.PreferencesRepository;
import app.ixsaria.domain.repositories.StepGoalsRepository;
import app.ixsaria.domain.repositories.UserRepository;
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository;
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository;
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserRepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  /**
   * Each provider field is final and read only in get(), so building the factory builds none of
   * the ten dependencies.
   */
  private final Provider<AccountRequestApi> accountRequestApiProvider;

  private final Provider<SecureStorage> secureStorageProvider;

  /**
   * Typed only as CoroutineDispatcher. Which dispatcher arrives here depends on the graph's
   * binding, and it reaches the module as ioDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<HiHealthMetricsRepository> healthMetricsRepositoryProvider;

  private final Provider<HiHealthSyncRepository> healthSyncRepositoryProvider;

  private final Provider<MeasurementUnitRepository> measurementUnitRepositoryProvider;

  private final Provider<WearingTimeGoalsRepository> wearingTimeGoalsRepositoryProvider;

  private final Provider<StepGoalsRepository> stepGoalsRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserRepositoryModule_ProvideUserRepositoryFactory(
      Provider<AccountRequestApi> accountRequestApiProvider,
      Provider<SecureStorage> secureStorageProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<HiHealthMetricsRepository> healthMetricsRepositoryProvider,
      Provider<HiHealthSyncRepository> healthSyncRepositoryProvider,
      Provider<MeasurementUnitRepository> measurementUnitRepositoryProvider,
      Provider<WearingTimeGoalsRepository> wearingTimeGoalsRepositoryProvider,
      Provider<StepGoalsRepository> stepGoalsRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.accountRequestApiProvider = accountRequestApiProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.healthMetricsRepositoryProvider = healthMetricsRepositoryProvider;
    this.healthSyncRepositoryProvider = healthSyncRepositoryProvider;
    this.measurementUnitRepositoryProvider = measurementUnitRepositoryProvider;
    this.wearingTimeGoalsRepositoryProvider = wearingTimeGoalsRepositoryProvider;
    this.stepGoalsRepositoryProvider = stepGoalsRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public UserRepository get() {
    // All ten providers are asked in argument order on every call, from the account API through to
    // the exception logger. If any of them throws, the later ones are skipped and no repository is
    // built. Nothing is cached, so each call yields whatever the module returns for the inputs the
    // providers supply on that call.
    return provideUserRepository(accountRequestApiProvider.get(), secureStorageProvider.get(), ioDispatcherProvider.get(), preferencesRepositoryProvider.get(), healthMetricsRepositoryProvider.get(), healthSyncRepositoryProvider.get(), measurementUnitRepositoryProvider.get(), wearingTimeGoalsRepositoryProvider.get(), stepGoalsRepositoryProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the ten providers in the same order.
   */
  public static UserRepositoryModule_ProvideUserRepositoryFactory create(
      Provider<AccountRequestApi> accountRequestApiProvider,
      Provider<SecureStorage> secureStorageProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<HiHealthMetricsRepository> healthMetricsRepositoryProvider,
      Provider<HiHealthSyncRepository> healthSyncRepositoryProvider,
      Provider<MeasurementUnitRepository> measurementUnitRepositoryProvider,
      Provider<WearingTimeGoalsRepository> wearingTimeGoalsRepositoryProvider,
      Provider<StepGoalsRepository> stepGoalsRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserRepositoryModule_ProvideUserRepositoryFactory(accountRequestApiProvider, secureStorageProvider, ioDispatcherProvider, preferencesRepositoryProvider, healthMetricsRepositoryProvider, healthSyncRepositoryProvider, measurementUnitRepositoryProvider, wearingTimeGoalsRepositoryProvider, stepGoalsRepositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Usable without providers when a caller already holds the ten instances. It checks only the
   * result, not the arguments themselves.
   */
  public static UserRepository provideUserRepository(AccountRequestApi accountRequestApi,
      SecureStorage secureStorage, CoroutineDispatcher ioDispatcher,
      PreferencesRepository preferencesRepository,
      HiHealthMetricsRepository healthMetricsRepository,
      HiHealthSyncRepository healthSyncRepository,
      MeasurementUnitRepository measurementUnitRepository,
      WearingTimeGoalsRepository wearingTimeGoalsRepository,
      StepGoalsRepository stepGoalsRepository, ExceptionLogger exceptionLogger) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this method returns either a non-null repository or throws.
    return Preconditions.checkNotNullFromProvides(UserRepositoryModule.INSTANCE.provideUserRepository(accountRequestApi, secureStorage, ioDispatcher, preferencesRepository, healthMetricsRepository, healthSyncRepository, measurementUnitRepository, wearingTimeGoalsRepository, stepGoalsRepository, exceptionLogger));
  }
}
