/*
 * Builds a HiLocationFeature by passing its four injected dependencies to the constructor, in the
 * order the constructor declares them; the module adds no logic of its own.
 */
package app.ixsaria.android.di

import app.ixsaria.android.services.HiLocationFeature
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import app.ixsaria.domain.usecases.location.SaveCurrentHisLocationUseCase
import dagger.Module
import dagger.Provides

@Module
object HiLocationFeatureModule {

    /**
     * This binding has no scope, so every injection site gets a new HiLocationFeature rather than
     * a shared one.
     */
    @Provides
    fun provideHiLocationFeature(
        advancedHiStateUseCase: GetAdvancedHiStateUseCase,
        isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase,
        saveCurrentHisLocationUseCase: SaveCurrentHisLocationUseCase,
        logger: AppLogger
    ): HiLocationFeature =
        HiLocationFeature(
            advancedHiStateUseCase,
            isFindMyHearingAidsAndGlobalLocationEnabledUseCase,
            saveCurrentHisLocationUseCase,
            logger
        )
}
