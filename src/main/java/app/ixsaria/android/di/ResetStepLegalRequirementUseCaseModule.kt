/*
 * Binds ResetLegalRequirementStepUseCase to the ResetLegalStepUseCase interface; the binding adds
 * no scope, so reuse depends only on the implementation's own annotations.
 */
package app.ixsaria.android.di

import app.ixsaria.data.usecases.ResetLegalRequirementStepUseCase
import app.ixsaria.domain.usecases.account.legalconsent.ResetLegalStepUseCase
import dagger.Binds
import dagger.Module

@Module
abstract class ResetStepLegalRequirementUseCaseModule {
    @Binds
    abstract fun bindResetStepLegalRequirementUseCase(
        resetStepLegalRequirementUseCase: ResetLegalRequirementStepUseCase
    ): ResetLegalStepUseCase
}
