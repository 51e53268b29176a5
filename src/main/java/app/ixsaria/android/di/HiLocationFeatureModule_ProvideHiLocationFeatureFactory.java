/*
 * Supplies a HiLocationFeature by gathering three use cases and an AppLogger from their providers
 * and giving them to HiLocationFeatureModule.INSTANCE. The constructor and create() only store the
 * providers. get() pulls each dependency and forwards it to the static provideHiLocationFeature.
 * That method is the only place the module is called, so any change to the module's parameters
 * must be made there and in get(), and the order of the arguments must match.
 */
package app.ixsaria.android.di;

import app.ixsaria.android.services.HiLocationFeature;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase;
import app.ixsaria.domain.usecases.location.SaveCurrentHisLocationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiLocationFeatureModule_ProvideHiLocationFeatureFactory implements Factory<HiLocationFeature> {
  /**
   * The field name leaves out the Get prefix of its type, GetAdvancedHiStateUseCase. It is still
   * the first argument that get() resolves.
   */
  private final Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider;

  private final Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;

  private final Provider<SaveCurrentHisLocationUseCase> saveCurrentHisLocationUseCaseProvider;

  private final Provider<AppLogger> loggerProvider;

  public HiLocationFeatureModule_ProvideHiLocationFeatureFactory(
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider,
      Provider<SaveCurrentHisLocationUseCase> saveCurrentHisLocationUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    this.advancedHiStateUseCaseProvider = advancedHiStateUseCaseProvider;
    this.isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider = isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;
    this.saveCurrentHisLocationUseCaseProvider = saveCurrentHisLocationUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HiLocationFeature get() {
    // The providers are resolved from left to right on every call. For example, if
    // saveCurrentHisLocationUseCaseProvider throws, the logger is never requested and the module
    // is never reached.
    return provideHiLocationFeature(advancedHiStateUseCaseProvider.get(), isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider.get(), saveCurrentHisLocationUseCaseProvider.get(), loggerProvider.get());
  }

  public static HiLocationFeatureModule_ProvideHiLocationFeatureFactory create(
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider,
      Provider<SaveCurrentHisLocationUseCase> saveCurrentHisLocationUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    return new HiLocationFeatureModule_ProvideHiLocationFeatureFactory(advancedHiStateUseCaseProvider, isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider, saveCurrentHisLocationUseCaseProvider, loggerProvider);
  }

  public static HiLocationFeature provideHiLocationFeature(
      GetAdvancedHiStateUseCase advancedHiStateUseCase,
      IsFindMyHearingAidsAndGlobalLocationEnabledUseCase isFindMyHearingAidsAndGlobalLocationEnabledUseCase,
      SaveCurrentHisLocationUseCase saveCurrentHisLocationUseCase, AppLogger logger) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so no
    // HiLocationFeature handed out through this factory is null.
    return Preconditions.checkNotNullFromProvides(HiLocationFeatureModule.INSTANCE.provideHiLocationFeature(advancedHiStateUseCase, isFindMyHearingAidsAndGlobalLocationEnabledUseCase, saveCurrentHisLocationUseCase, logger));
  }
}
