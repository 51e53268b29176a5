/*
 * Creates HiLocationFeature objects from three use cases and an AppLogger. The constructor or
 * create stores the providers. get resolves them and hands the results to newInstance, the only
 * place here that calls the feature's constructor.
 */
package app.ixsaria.android.services;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase;
import app.ixsaria.domain.usecases.location.SaveCurrentHisLocationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HiLocationFeature_Factory implements Factory<HiLocationFeature> {
  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  private final Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;

  private final Provider<SaveCurrentHisLocationUseCase> saveCurrentHisLocationUseCaseProvider;

  private final Provider<AppLogger> loggerProvider;

  /**
   * Only stores the four providers and queries none of them, so building this factory creates no
   * use case or logger.
   */
  public HiLocationFeature_Factory(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider,
      Provider<SaveCurrentHisLocationUseCase> saveCurrentHisLocationUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider = isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider;
    this.saveCurrentHisLocationUseCaseProvider = saveCurrentHisLocationUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HiLocationFeature get() {
    // The providers are queried left to right in constructor order, and every call yields a
    // separate HiLocationFeature. Whether the use cases inside are shared between features depends
    // on how their providers are bound.
    return newInstance(getAdvancedHiStateUseCaseProvider.get(), isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider.get(), saveCurrentHisLocationUseCaseProvider.get(), loggerProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same parameters and the same lazy behaviour.
   */
  public static HiLocationFeature_Factory create(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<IsFindMyHearingAidsAndGlobalLocationEnabledUseCase> isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider,
      Provider<SaveCurrentHisLocationUseCase> saveCurrentHisLocationUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    return new HiLocationFeature_Factory(getAdvancedHiStateUseCaseProvider, isFindMyHearingAidsAndGlobalLocationEnabledUseCaseProvider, saveCurrentHisLocationUseCaseProvider, loggerProvider);
  }

  /**
   * Builds the feature from objects the caller already has, skipping providers entirely. The
   * parameter order mirrors the feature's constructor.
   */
  public static HiLocationFeature newInstance(GetAdvancedHiStateUseCase getAdvancedHiStateUseCase,
      IsFindMyHearingAidsAndGlobalLocationEnabledUseCase isFindMyHearingAidsAndGlobalLocationEnabledUseCase,
      SaveCurrentHisLocationUseCase saveCurrentHisLocationUseCase, AppLogger logger) {
    return new HiLocationFeature(getAdvancedHiStateUseCase, isFindMyHearingAidsAndGlobalLocationEnabledUseCase, saveCurrentHisLocationUseCase, logger);
  }
}
