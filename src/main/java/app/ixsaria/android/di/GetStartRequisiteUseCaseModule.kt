/*
 * Builds GetStartRequisiteUseCase for Dagger from the preferences repository, the paired-device
 * check and the three find-my-hearing-aids checks, all taken from the graph. The provider has no
 * scope annotation, so Dagger calls it again for each injection and every consumer gets its own
 * use case.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsEnabledUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsSupportedUseCase
import app.ixsaria.domain.usecases.intro.GetStartRequisiteUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import dagger.Module
import dagger.Provides

@Module
object GetStartRequisiteUseCaseModule {

    /**
     * Each parameter is resolved by its type alone, with no qualifier, so the graph must hold
     * exactly one binding for each of these five types, or the build fails.
     */
    @Provides
    fun providesGetStartRequisiteUseCase(
        preferencesRepository: PreferencesRepository,
        hasPairedDevicesUseCase: HasPairedDevicesUseCase,
        isFindMyHearingAidsSupportedUseCase: IsFindMyHearingAidsSupportedUseCase,
        isFindMyHearingAidsEnabledUseCase: IsFindMyHearingAidsEnabledUseCase,
        isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase,
    ): GetStartRequisiteUseCase {
        // Named arguments keep each dependency on the right parameter if the constructor order
        // changes.
        return GetStartRequisiteUseCase(
            preferencesRepository = preferencesRepository,
            hasPairedDevicesUseCase = hasPairedDevicesUseCase,
            isFindMyHearingAidsSupportedUseCase = isFindMyHearingAidsSupportedUseCase,
            isFindMyHearingAidsEnabledUseCase = isFindMyHearingAidsEnabledUseCase,
            isFindMyHearingAidsAndGlobalLocationEnabledUseCase = isFindMyHearingAidsAndGlobalLocationEnabledUseCase
        )
    }
}
