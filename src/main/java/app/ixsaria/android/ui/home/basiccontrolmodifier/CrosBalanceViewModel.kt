/*
 * Drives the CROS balance control through the shared home modifier base, and adds a mute switch
 * for the transmitter device. The mute state comes from GetTxMuteStateUseCase, wrapped in
 * StateFlowWithTrigger. Confirmed values come out through isTxMuted, and failed writes come out
 * through a separate error flow. Writes from changeTxMuteState are sent to the left or right mute
 * setter by the current transmitter side. Both mute writes and balance values read that side on
 * every call.
 */
package app.ixsaria.android.ui.home.basiccontrolmodifier

import app.ixsaria.android.di.ActiveProgramName

import app.ixsaria.android.di.AdvancedProperty

import androidx.lifecycle.viewModelScope
import app.ixsaria.android.ui.home.common.HomeModifierViewModel
import app.ixsaria.android.utils.StateFlowWithTrigger
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetMuteStateLeftUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetMuteStateRightUseCase
import app.ixsaria.domain.usecases.cros.GetTxHiSideUseCase
import app.ixsaria.domain.usecases.cros.GetTxMuteStateUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull

class CrosBalanceViewModel @Inject constructor(
    @AdvancedProperty.CrosBalance private val propertyAggregateUseCase: PropertyAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    getTxMuteStateUseCase: GetTxMuteStateUseCase,
    private val getTxHiSideUseCase: GetTxHiSideUseCase,
    private val setMuteStateLeftUseCase: SetMuteStateLeftUseCase,
    private val setMuteStateRightUseCase: SetMuteStateRightUseCase,
    @ActiveProgramName.Basic getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    eventLogger: EventLogger,
    appLogger: AppLogger
) : HomeModifierViewModel(propertyAggregateUseCase, ioDispatcher, eventLogger, getActiveProgramNameUseCase, appLogger) {

    /**
     * This modifier gives no slider tracker type to the base, unlike the tinnitus model.
     */
    override val analyticParamsType: Nothing? = null

    private val muteStatusFlowWithTrigger = StateFlowWithTrigger(getTxMuteStateUseCase())
    /**
     * Null mute values are dropped, so collectors only ever receive a known true or false.
     */
    private val isTxMuted: Flow<Boolean> = muteStatusFlowWithTrigger.updatedValueFlow.filterNotNull()
    /**
     * Only failed responses are passed on, so a successful mute write produces no emission here.
     */
    private val updateTxMutedErrorFlow: Flow<HiActionResponse> =
        muteStatusFlowWithTrigger.updateResultFlow.filterIsInstance<HiActionResponse.Fail>()

    fun isTxMuted(): Flow<Boolean> = isTxMuted
    fun getUpdateTxMutedErrorFlow(): Flow<HiActionResponse> = updateTxMutedErrorFlow

    fun changeTxMuteState(newMuteState: Boolean) {
        // The response returned by this block is the update result that feeds
        // updateTxMutedErrorFlow.
        muteStatusFlowWithTrigger.updateValue(viewModelScope, ioDispatcher) {
            // With no transmitter side known, neither setter is called and the update fails.
            // Any side other than LEFT goes to the right setter.
            when (getTxHiSideUseCase()) {
                // A Fail built with no arguments, so the error flow still emits even though no
                // device call was made.
                null -> HiActionResponse.Fail()
                HiSide.LEFT -> setMuteStateLeftUseCase(newMuteState)
                else -> setMuteStateRightUseCase(newMuteState)
            }
        }
    }

    /**
     * The transmitter side is read on each call. For example, 0.3 with a LEFT transmitter becomes
     * -0.3, while RIGHT or no known side leaves 0.3.
     */
    override suspend fun transformValue(value: Double): Double =
        value * getSideMultiplier(getTxHiSideUseCase())

    // A transmitter on the left side inverts the balance direction.
    private fun getSideMultiplier(sideMultiplier: HiSide?): Int = if (sideMultiplier == HiSide.LEFT) -1 else 1
}
