/*
 * Wires TapControlViewModel to fake double-tap and tap-sensitivity repositories in which only the
 * left side supports double tap. The double-tap set handler records each write and also merges the
 * new status into the status flow, so a write would show up both in writes and in the view model's
 * data. The test changes the right side's action and checks that nothing was written.
 */
package app.ixsaria.android.ui.devices

import app.ixsaria.android.ui.devices.tapcontrol.DoubleTapAction
import app.ixsaria.android.ui.devices.tapcontrol.TapControlViewModel
import app.ixsaria.android.ui.devices.tapcontrol.TapSensitivity
import app.ixsaria.domain.fake
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.models.configuration.TapSensitivityStatus
import app.ixsaria.domain.repositories.HiDoubleTapActionConfigurationRepository
import app.ixsaria.domain.repositories.HiTapSensitivityConfigurationRepository
import app.ixsaria.domain.usecases.aggregates.TapControlAggregateUseCase
import app.ixsaria.domain.usecases.aggregates.TapControlFeatureStatusAggregateUseCase
import app.ixsaria.domain.usecases.configuration.GetDoubleTapStatusUseCase
import app.ixsaria.domain.usecases.configuration.GetTapSensitivityStatusUseCase
import app.ixsaria.domain.usecases.configuration.IsDoubleTapActionFeatureSupportedMapUseCase
import app.ixsaria.domain.usecases.configuration.IsTapSensitivityFeatureSupportedMapUseCase
import app.ixsaria.domain.usecases.configuration.SetDoubleTapStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetTapSensitivityStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tap control: a side without the feature is not written (the written side runs through the app in DevicesScreensTest). */
@RunWith(RobolectricTestRunner::class)
class TapControlTest {

    /**
     * Holds a status only for the left side. The right side starts without an entry.
     */
    private val doubleTap = MutableStateFlow(mapOf(HiSide.LEFT to DoubleTapActionStatus.NONE))
    private val writes = mutableListOf<SetDoubleTapStatusUseCase.Params>()
    private val doubleTapRepository = fake<HiDoubleTapActionConfigurationRepository>(
        "doubleTapActionStatusFlow" to doubleTap,
        "isDoubleTapActionFeatureSupportedMapFlow" to
            MutableStateFlow(mapOf(HiSide.LEFT to true, HiSide.RIGHT to false)),
        "setDoubleTapActionStatus" to { args: Array<Any?> ->
            val params = args[0] as SetDoubleTapStatusUseCase.Params
            writes += params
            // Map plus pair adds or replaces the written side's status, so the status flow
            // reflects each write.
            doubleTap.value = doubleTap.value + (params.side to params.doubleTapActionStatus)
            HiActionResponse.Success
        },
    )
    /**
     * Sensitivity plays no part here: there are no statuses, and the left side lacks the feature.
     */
    private val sensitivityRepository = fake<HiTapSensitivityConfigurationRepository>(
        "tapSensitivityStatusFlow" to MutableStateFlow(emptyMap<HiSide, TapSensitivityStatus>()),
        "isTapSensitivityFeatureSupportedMapFlow" to MutableStateFlow(mapOf(HiSide.LEFT to false)),
    )
    private val aggregate = TapControlAggregateUseCase(
        GetDoubleTapStatusUseCase(doubleTapRepository),
        SetDoubleTapStatusUseCase(doubleTapRepository),
        GetTapSensitivityStatusUseCase(sensitivityRepository),
        SetTapSensitivityStatusUseCase(sensitivityRepository),
    )
    private val support = TapControlFeatureStatusAggregateUseCase(
        IsDoubleTapActionFeatureSupportedMapUseCase(doubleTapRepository),
        IsTapSensitivityFeatureSupportedMapUseCase(sensitivityRepository),
    )

    /**
     * registerFeatureStates runs before any test reads the configuration data. The Unconfined
     * dispatcher starts the view model's coroutines on the calling thread.
     */
    private val viewModel = TapControlViewModel(
        DoubleTapAction(aggregate, support),
        TapSensitivity(aggregate, support),
        Dispatchers.Unconfined,
    ).apply { registerFeatureStates() }

    @Test
    fun aSideWithoutTheFeatureIsNotWritten() = runBlocking {
        // first() waits for the right side's first value, and !! fails the test if that value is
        // null.
        viewModel.rightTapControlConfigurationData.first()!!
            .doubleTapActionChanged(DoubleTapActionStatus.VOICE_ASSISTANT)
        // Gives any write launched by the change time to reach the fake before writes is checked.
        // An empty list then shows that the unsupported right side was skipped.
        delay(500)

        assertTrue(writes.isEmpty())
    }
}
