/*
 * Provides two GetActiveProgramNameUseCase variants that differ only in where they read the active
 * program, told apart by the ActiveProgramName.Advanced and ActiveProgramName.Basic qualifiers.
 * Both share the same HiProgramNameRepository binding, and an injection site that asks for the use
 * case without one of these qualifiers finds no match here.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.HiProgramNameRepository
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetAdvancedActiveProgramUseCase

import dagger.Module
import dagger.Provides

@Module
internal object GetActiveProgramNameUseCaseModule {

    /**
     * The Advanced variant reads the active program through GetAdvancedActiveProgramUseCase;
     * because it fills the same activeProgramUseCase slot as the Basic one, both use cases must
     * fit that parameter's type.
     */
    @Provides
    @ActiveProgramName.Advanced
    fun provideAdvancedUseCase(
            getAdvancedActiveProgramUseCase: GetAdvancedActiveProgramUseCase,
            hiProgramNameRepository: HiProgramNameRepository,
    ): GetActiveProgramNameUseCase {
        return GetActiveProgramNameUseCase(
                programNameRepository = hiProgramNameRepository,
                activeProgramUseCase = getAdvancedActiveProgramUseCase,
        )
    }

    @Provides
    @ActiveProgramName.Basic
    fun provideBasicUseCase(
            getActiveProgramUseCase: GetActiveProgramUseCase,
            hiProgramNameRepository: HiProgramNameRepository,
    ): GetActiveProgramNameUseCase {
        return GetActiveProgramNameUseCase(
                programNameRepository = hiProgramNameRepository,
                activeProgramUseCase = getActiveProgramUseCase,
        )
    }
}
