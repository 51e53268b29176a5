/*
 * Binds the domain type GetMissingLegalRequirementUseCase to GetMissedLegalRequirementUseCase from
 * the data layer. Note the Missing versus Missed spelling when searching for either, and that no
 * scope is applied, so every request gets a new instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.usecases.GetMissedLegalRequirementUseCase
import app.ixsaria.domain.usecases.account.legalconsent.GetMissingLegalRequirementUseCase

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetMissingLegalRequirementUseCaseModule {

    @Binds
    abstract fun bindsGetMissingLegalRequirementUseCase(
        getMissedLegalRequirementUseCase: GetMissedLegalRequirementUseCase,
    ): GetMissingLegalRequirementUseCase
}
