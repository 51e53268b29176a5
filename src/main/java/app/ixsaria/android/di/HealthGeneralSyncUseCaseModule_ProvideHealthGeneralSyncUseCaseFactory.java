/*
 * Builds the health sync use case by taking one instance from each of ten providers and handing
 * them to HealthGeneralSyncUseCaseModule. The constructor and create() only store the providers,
 * so building the factory never constructs a dependency. get() calls every provider's get() in
 * field order and forwards the results to the static provideHealthGeneralSyncUseCase. That static
 * method can also be called directly with ready-made instances, and it passes the module's result
 * through Dagger's non-null check before returning it.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.health.HiHealthSyncRepository;
import app.ixsaria.domain.usecases.background.UpdateHealthRecordOffsetsIfNeededUseCase;
import app.ixsaria.domain.usecases.configuration.UpdateTimestampUseCase;
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase;
import app.ixsaria.domain.usecases.health.healthdata.GetHealthDataUseCase;
import app.ixsaria.domain.usecases.health.healthdata.GetNotSyncedRecordsDateIntervalsUseCase;
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase;
import app.ixsaria.domain.usecases.health.sync.HealthGeneralSyncUseCase;
import app.ixsaria.domain.usecases.health.sync.NeedSyncHealthDataUseCase;
import app.ixsaria.domain.usecases.health.sync.SetupUploadHealthRecordsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Keeps no use case instance of its own, so each get() asks the module for a result again. Whether
 * two calls share an object depends on the providers and the module, not on this class.
 */
public final class HealthGeneralSyncUseCaseModule_ProvideHealthGeneralSyncUseCaseFactory implements Factory<HealthGeneralSyncUseCase> {
  /**
   * The coroutine scope is fetched like any other dependency on each get(), so the use case gets
   * whatever scope the provider hands out at that moment.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<GetSupportedFitnessMetricKindsUseCase> supportedMetricKindsUseCaseProvider;

  private final Provider<GetHealthMetricsSyncTimeUseCase> syncTimeUseCaseProvider;

  private final Provider<GetNotSyncedRecordsDateIntervalsUseCase> outOfSyncIntervalsUseCaseProvider;

  private final Provider<GetHealthDataUseCase> getHealthDataUseCaseProvider;

  private final Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider;

  private final Provider<HiHealthSyncRepository> healthSyncRepositoryProvider;

  private final Provider<SetupUploadHealthRecordsUseCase> setupUploadHealthRecordsUseCaseProvider;

  private final Provider<UpdateTimestampUseCase> updateTimestampUseCaseProvider;

  private final Provider<UpdateHealthRecordOffsetsIfNeededUseCase> updateHealthRecordOffsetsIfNeededUseCaseProvider;

  /**
   * Providers are stored as given and none is called here. A dependency that fails to build
   * therefore fails only when get() runs, not when the factory is created.
   */
  public HealthGeneralSyncUseCaseModule_ProvideHealthGeneralSyncUseCaseFactory(
      Provider<CoroutineScope> scopeProvider,
      Provider<GetSupportedFitnessMetricKindsUseCase> supportedMetricKindsUseCaseProvider,
      Provider<GetHealthMetricsSyncTimeUseCase> syncTimeUseCaseProvider,
      Provider<GetNotSyncedRecordsDateIntervalsUseCase> outOfSyncIntervalsUseCaseProvider,
      Provider<GetHealthDataUseCase> getHealthDataUseCaseProvider,
      Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider,
      Provider<HiHealthSyncRepository> healthSyncRepositoryProvider,
      Provider<SetupUploadHealthRecordsUseCase> setupUploadHealthRecordsUseCaseProvider,
      Provider<UpdateTimestampUseCase> updateTimestampUseCaseProvider,
      Provider<UpdateHealthRecordOffsetsIfNeededUseCase> updateHealthRecordOffsetsIfNeededUseCaseProvider) {
    this.scopeProvider = scopeProvider;
    this.supportedMetricKindsUseCaseProvider = supportedMetricKindsUseCaseProvider;
    this.syncTimeUseCaseProvider = syncTimeUseCaseProvider;
    this.outOfSyncIntervalsUseCaseProvider = outOfSyncIntervalsUseCaseProvider;
    this.getHealthDataUseCaseProvider = getHealthDataUseCaseProvider;
    this.needSyncHealthDataUseCaseProvider = needSyncHealthDataUseCaseProvider;
    this.healthSyncRepositoryProvider = healthSyncRepositoryProvider;
    this.setupUploadHealthRecordsUseCaseProvider = setupUploadHealthRecordsUseCaseProvider;
    this.updateTimestampUseCaseProvider = updateTimestampUseCaseProvider;
    this.updateHealthRecordOffsetsIfNeededUseCaseProvider = updateHealthRecordOffsetsIfNeededUseCaseProvider;
  }

  @Override
  public HealthGeneralSyncUseCase get() {
    // The ten parameter types are all distinct. Putting these arguments in a different order would
    // fail to compile rather than silently swap dependencies.
    return provideHealthGeneralSyncUseCase(scopeProvider.get(), supportedMetricKindsUseCaseProvider.get(), syncTimeUseCaseProvider.get(), outOfSyncIntervalsUseCaseProvider.get(), getHealthDataUseCaseProvider.get(), needSyncHealthDataUseCaseProvider.get(), healthSyncRepositoryProvider.get(), setupUploadHealthRecordsUseCaseProvider.get(), updateTimestampUseCaseProvider.get(), updateHealthRecordOffsetsIfNeededUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on every call. Like the
   * constructor, it invokes none of the providers.
   */
  public static HealthGeneralSyncUseCaseModule_ProvideHealthGeneralSyncUseCaseFactory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<GetSupportedFitnessMetricKindsUseCase> supportedMetricKindsUseCaseProvider,
      Provider<GetHealthMetricsSyncTimeUseCase> syncTimeUseCaseProvider,
      Provider<GetNotSyncedRecordsDateIntervalsUseCase> outOfSyncIntervalsUseCaseProvider,
      Provider<GetHealthDataUseCase> getHealthDataUseCaseProvider,
      Provider<NeedSyncHealthDataUseCase> needSyncHealthDataUseCaseProvider,
      Provider<HiHealthSyncRepository> healthSyncRepositoryProvider,
      Provider<SetupUploadHealthRecordsUseCase> setupUploadHealthRecordsUseCaseProvider,
      Provider<UpdateTimestampUseCase> updateTimestampUseCaseProvider,
      Provider<UpdateHealthRecordOffsetsIfNeededUseCase> updateHealthRecordOffsetsIfNeededUseCaseProvider) {
    return new HealthGeneralSyncUseCaseModule_ProvideHealthGeneralSyncUseCaseFactory(scopeProvider, supportedMetricKindsUseCaseProvider, syncTimeUseCaseProvider, outOfSyncIntervalsUseCaseProvider, getHealthDataUseCaseProvider, needSyncHealthDataUseCaseProvider, healthSyncRepositoryProvider, setupUploadHealthRecordsUseCaseProvider, updateTimestampUseCaseProvider, updateHealthRecordOffsetsIfNeededUseCaseProvider);
  }

  /**
   * Lets callers build the use case from instances they already hold, without a factory or
   * providers.
   */
  public static HealthGeneralSyncUseCase provideHealthGeneralSyncUseCase(CoroutineScope scope,
      GetSupportedFitnessMetricKindsUseCase supportedMetricKindsUseCase,
      GetHealthMetricsSyncTimeUseCase syncTimeUseCase,
      GetNotSyncedRecordsDateIntervalsUseCase outOfSyncIntervalsUseCase,
      GetHealthDataUseCase getHealthDataUseCase,
      NeedSyncHealthDataUseCase needSyncHealthDataUseCase,
      HiHealthSyncRepository healthSyncRepository,
      SetupUploadHealthRecordsUseCase setupUploadHealthRecordsUseCase,
      UpdateTimestampUseCase updateTimestampUseCase,
      UpdateHealthRecordOffsetsIfNeededUseCase updateHealthRecordOffsetsIfNeededUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // method never hands back a null use case.
    return Preconditions.checkNotNullFromProvides(HealthGeneralSyncUseCaseModule.INSTANCE.provideHealthGeneralSyncUseCase(scope, supportedMetricKindsUseCase, syncTimeUseCase, outOfSyncIntervalsUseCase, getHealthDataUseCase, needSyncHealthDataUseCase, healthSyncRepository, setupUploadHealthRecordsUseCase, updateTimestampUseCase, updateHealthRecordOffsetsIfNeededUseCase));
  }
}
