/*
 * Backs the ambient-balance slider. Every injected dependency except getActiveProgramUseCase is
 * passed unchanged to HomeModifierViewModel. This class adds only the analytics type and a flow
 * for the label at the slider's upper end.
 */
package app.ixsaria.android.ui.home.basiccontrolmodifier

import app.ixsaria.android.common.R
import app.ixsaria.android.di.ActiveProgramName
import app.ixsaria.android.di.AdvancedProperty
import app.ixsaria.android.ui.home.common.HomeModifierViewModel
import app.ixsaria.android.utils.SliderTrackerType
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiStreamingSourceType
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The balance between the surroundings and the streamed sound. The slider's upper end is labelled
 * with the streamed audio while the active program streams.
 */
class AmbientBalanceViewModel @Inject constructor(
    @AdvancedProperty.AmbientBalance propertyAggregateUseCase: PropertyAggregateUseCase,
    ioDispatcher: CoroutineDispatcher,
    @ActiveProgramName.Basic getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    eventLogger: EventLogger,
    getActiveProgramUseCase: GetActiveProgramUseCase,
    appLogger: AppLogger
) : HomeModifierViewModel(propertyAggregateUseCase, ioDispatcher, eventLogger, getActiveProgramNameUseCase, appLogger) {

    override val analyticParamsType: SliderTrackerType = SliderTrackerType.AMBIENT_BALANCE

    /**
     * Maps each emission of the active program to the stream-bound string resource when the
     * program streams, and to null otherwise, so the label follows program changes.
     */
    val upperLevelLabelResIdFlow: Flow<Int?> = getActiveProgramUseCase().map { program ->
        R.string.remotecontrol_stream_bound_upper_audio.takeIf {
            // Uses a plain let, not ?.let, so a null program gives a null type and the check is
            // false. A NONE source also gives null, while any other source type gives the string.
            program?.streamingSourceType.let { it != null && it != HiStreamingSourceType.NONE }
        }
    }
}
