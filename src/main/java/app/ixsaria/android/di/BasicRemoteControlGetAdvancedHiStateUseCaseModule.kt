/*
 * Builds the single GetAdvancedHiStateUseCase for basic remote control, with the component fixed
 * to BASIC_REMOTE_CONTROL.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.usecases.background.GetIsAppInForegroundUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentSupposedToRunUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
object BasicRemoteControlGetAdvancedHiStateUseCaseModule {
    /**
     * The arguments are not passed in the order of this signature: the use case for whether the
     * component is supposed to run goes third, ahead of the foreground use case. Any reordering
     * must follow GetAdvancedHiStateUseCase's constructor. The scope and dispatcher carry no
     * qualifier, so the unqualified bindings for those types are used.
     */
    @Provides
    @Singleton
    fun providesGetAdvancedHiStateUseCase(
        getDeviceStatesUseCase: GetRemoteControlDeviceStatesUseCase,
        getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
        getIsAppInForegroundUseCase: GetIsAppInForegroundUseCase,
        scope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher,
        getComponentSupposedToRunUseCase: GetComponentSupposedToRunUseCase
    ) = GetAdvancedHiStateUseCase(
        getDeviceStatesUseCase,
        getPairedHiGroupUseCase,
        getComponentSupposedToRunUseCase,
        getIsAppInForegroundUseCase,
        HiComponent.BASIC_REMOTE_CONTROL,
        scope,
        ioDispatcher,
    )
}
