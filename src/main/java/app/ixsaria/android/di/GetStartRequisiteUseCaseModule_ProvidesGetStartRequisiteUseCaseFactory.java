/*
 * Builds the GetStartRequisiteUseCase for Dagger from five inputs: a preferences repository, a
 * paired-devices check, and three find-my-hearing-aids checks covering support, enablement, and
 * enablement together with global location. create wraps the five providers. get resolves every
 * one of them on each call and passes the values, in constructor order, to the static provides
 * method. That method forwards them to the module's INSTANCE and fails with a NullPointerException
 * rather than return null.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.PreferencesRepository;
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase;
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsEnabledUseCase;
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsSupportedUseCase;
import app.ixsaria.domain.usecases.intro.GetStartRequisiteUseCase;
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The only state is five final providers, so one factory can serve any number of get calls without
 * coordination.
 */
public final class GetStartRequisiteUseCaseModule_ProvidesGetStartRequisiteUseCaseFactory implements Factory<GetStartRequisiteUseCase> {
  /**
   * The five providers appear in the same order in the constructor, create, get and the provides
   * method. Their types are all distinct, so a mismatched order would not compile.
   */
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider;

  private final Provider<IsFindMyHearingAidsSupportedUseCase> isFindMyHearingAidsSupportedUseCaseProvider;

  private final Provider<IsFindMyHearingAidsEnabledUseCase> isFindMyHearingAidsEnabledUseCaseProvider;

  private final Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;

  public GetStartRequisiteUseCaseModule_ProvidesGetStartRequisiteUseCaseFactory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<IsFindMyHearingAidsSupportedUseCase> isFindMyHearingAidsSupportedUseCaseProvider,
      Provider<IsFindMyHearingAidsEnabledUseCase> isFindMyHearingAidsEnabledUseCaseProvider,
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider) {
    // Providers are stored unchecked. A null provider only surfaces as an exception when get
    // dereferences it.
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.hasPairedDevicesUseCaseProvider = hasPairedDevicesUseCaseProvider;
    this.isFindMyHearingAidsSupportedUseCaseProvider = isFindMyHearingAidsSupportedUseCaseProvider;
    this.isFindMyHearingAidsEnabledUseCaseProvider = isFindMyHearingAidsEnabledUseCaseProvider;
    this.isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider = isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;
  }

  @Override
  public GetStartRequisiteUseCase get() {
    // Each call invokes all five providers, so an unscoped dependency is freshly built every time
    // a GetStartRequisiteUseCase is requested.
    return providesGetStartRequisiteUseCase(preferencesRepositoryProvider.get(), hasPairedDevicesUseCaseProvider.get(), isFindMyHearingAidsSupportedUseCaseProvider.get(), isFindMyHearingAidsEnabledUseCaseProvider.get(), isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider.get());
  }

  public static GetStartRequisiteUseCaseModule_ProvidesGetStartRequisiteUseCaseFactory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<IsFindMyHearingAidsSupportedUseCase> isFindMyHearingAidsSupportedUseCaseProvider,
      Provider<IsFindMyHearingAidsEnabledUseCase> isFindMyHearingAidsEnabledUseCaseProvider,
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider) {
    // A component uses this static entry point to wire the factory. It adds no caching, so sharing
    // a single instance has to be arranged through scoping elsewhere.
    return new GetStartRequisiteUseCaseModule_ProvidesGetStartRequisiteUseCaseFactory(preferencesRepositoryProvider, hasPairedDevicesUseCaseProvider, isFindMyHearingAidsSupportedUseCaseProvider, isFindMyHearingAidsEnabledUseCaseProvider, isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider);
  }

  public static GetStartRequisiteUseCase providesGetStartRequisiteUseCase(
      PreferencesRepository preferencesRepository, HasPairedDevicesUseCase hasPairedDevicesUseCase,
      IsFindMyHearingAidsSupportedUseCase isFindMyHearingAidsSupportedUseCase,
      IsFindMyHearingAidsEnabledUseCase isFindMyHearingAidsEnabledUseCase,
      IsFindMyHearingAidsAndGlobalLocationEnabledUseCase isFindMyHearingAidsAndGlobalLocationEnabledUseCase) {
    // The construction logic lives in the module's single INSTANCE. This line only adds the null
    // check on its result.
    return Preconditions.checkNotNullFromProvides(GetStartRequisiteUseCaseModule.INSTANCE.providesGetStartRequisiteUseCase(preferencesRepository, hasPairedDevicesUseCase, isFindMyHearingAidsSupportedUseCase, isFindMyHearingAidsEnabledUseCase, isFindMyHearingAidsAndGlobalLocationEnabledUseCase));
  }
}
