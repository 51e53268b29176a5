/*
 * Composable content for the ConstraintLayout around the hearing aid map. Each composition marks
 * the content as run, resets the constraint scope and draws the map column. It then adds an
 * offline warning when needed and registers a side effect. The map receives mutable initialization
 * flags owned by the caller, so their values persist across recompositions. That side effect
 * shares the start and end states and the channel with the caller. It seeds those states on the
 * first pass and signals changes on later passes.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ixsaria.android.compose.ui.tags.setTestTagWithResourceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

// Content of the ConstraintLayout that holds the hearing aids map
class HiFinderMapConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val isInternetAvailable: Boolean,
    private val findMyHearingAidsSettings: FindMyHearingAidsSettings,
    private val hasMapBeenInitialized: MutableState<Boolean>,
    private val hasFeatureStateBeenChanged: MutableState<Boolean>,
    private val isActualMapSettingStateConfigured: MutableState<Boolean>,
    private val mapConfiguration: MapConfiguration,
    private val mapState: MapState,
    private val sheetVisibleHeight: IntState,
    private val coroutineScope: CoroutineScope,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only the first composition marks the source as Content. Any value other than Unknown is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the references made on the previous pass so the children below create their
        // constraints afresh.
        scope.reset()

        Column(
            modifier = Modifier.setTestTagWithResourceId("hearing_aids_map"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HiFinderMap(
                mapInitializationState = MapInitializationState(
                    featureState = findMyHearingAidsSettings.isEnabled,
                    hasMapBeenInitialized = hasMapBeenInitialized,
                    hasFeatureStateBeenChanged = hasFeatureStateBeenChanged,
                    isActualMapSettingStateConfigured = isActualMapSettingStateConfigured,
                ),
                mapConfiguration = mapConfiguration,
                mapState = mapState,
                sheetVisibleHeight = sheetVisibleHeight,
                coroutineScope = coroutineScope,
            )
        }
        // The warning appears only when the device is offline and the feature is enabled. An
        // offline device with the feature off shows no warning.
        if (!isInternetAvailable && findMyHearingAidsSettings.isEnabled) {
            NoInternetConnectionWarning()
        }
        // Keyed on scope and channel only, so start and end are taken from the first pass for each
        // pair.
        val wrappedSideEffect = remember(scope, channel) {
            HiFinderMapSideEffect(scope, start, end, channel)
        }
        // Runs after every composition that is applied, seeding on the first pass and signalling
        // the channel on later ones.
        SideEffect(wrappedSideEffect)
    }
}
