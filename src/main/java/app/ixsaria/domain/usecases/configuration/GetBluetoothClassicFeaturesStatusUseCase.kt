/*
 * Builds a cold Flow that, on each collection, first prepares the configuration component and then
 * streams the Bluetooth Classic features status. Setup reads the current manager mode, switches to
 * the Default mode when CONFIGURATION is not among that mode's mandatory components, and
 * subscribes to CONFIGURATION. Only after that does flatMapConcat move on to combining the three
 * repository flows. While the support flow holds null, the result emits null.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.models.configuration.BluetoothClassicFeaturesStatus
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeUseCase
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase
import app.ixsaria.domain.usecases.componentManager.SubscribeToComponentsUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Use case to get the current Bluetooth Classic features status.
 *
 * Usage:
 * ```
 * val status = getBluetoothClassicFeaturesStatusUseCase(Unit).collectAsState()
 * ```
 */
class GetBluetoothClassicFeaturesStatusUseCase @Inject constructor(
    private val setHiManagerModeUseCase: SetHiManagerModeUseCase,
    private val getCurrentHiManagerModeUseCase: GetHiManagerModeUseCase,
    private val subscribeToComponentsUseCase: SubscribeToComponentsUseCase,
    private val repository: HiBluetoothStreamingFeaturesConfigurationRepository
) : FlowUnitBaseUseCase<BluetoothClassicFeaturesStatus?> {

    /**
     * Returns a Flow of the current Bluetooth Classic configuration features status.
     *
     * @return Flow emitting [BluetoothClassicFeaturesStatus], or null while support is unknown
     */
    override operator fun invoke(
        params: Unit
    ): Flow<BluetoothClassicFeaturesStatus?> = flow {
        // subscribe to the configuration component manager
        val currentManagerMode = getCurrentHiManagerModeUseCase.invoke()

        val targetComponent = HiComponent.CONFIGURATION
        // The mode switch runs only when CONFIGURATION is missing; otherwise the current mode is
        // left as it is.
        if (!currentManagerMode.mandatoryComponents.contains(
                targetComponent
            )
        ) {
            setHiManagerModeUseCase.invoke(HiManagerMode.Default)
        }

        subscribeToComponentsUseCase.invoke(listOf(targetComponent))

        // A single Unit emission marks setup as finished, so flatMapConcat starts the combine
        // exactly once and keeps collecting it.
        emit(Unit)
    }.flatMapConcat {
        // combine emits nothing until each of the three flows has emitted once, then recomputes on
        // every later change.
        combine(
            repository.isBluetoothClassicPairingSupportedFlow,
            repository.isBluetoothClassicPairingStatusFlow,
            repository.isScifEnabledFlow
        ) { supported, pairing, scifEnabled ->
            supported?.let {
                // Example: supported true, pairing DISABLED and SCIF null give (true, false,
                // false); pairing counts only when it is ENABLED, and a null SCIF value becomes
                // false.
                BluetoothClassicFeaturesStatus(
                    isBluetoothClassicPairingSupported = supported,
                    isBluetoothClassicStreamingSetUp = pairing == DeviceFeatureValue.ENABLED,
                    isScifEnabled = scifEnabled ?: false
                )
            }
        }
    }
}
