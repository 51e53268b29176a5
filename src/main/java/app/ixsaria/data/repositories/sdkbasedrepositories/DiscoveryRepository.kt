/*
 * Tracks hearing instruments reported by the discovery service and groups them by binaural group
 * id into a list published on a state flow. The service adapter built in getServiceProvider sends
 * each discovery event to handleDiscoveryEvent, which updates both a map from each domain model to
 * its SDK device and the group list, then republishes the list. beforeStart empties both before a
 * new run. The pairing side stores a chosen group in selectedDiscoveredHiGroup, and
 * getDiscoveredDevices turns that choice back into SDK devices through the map.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toDiscoveredHi
import app.ixsaria.data.utils.DiscoveredDeviceCompatibilityRules
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.DiscoveredHi
import app.ixsaria.domain.models.DiscoveredHiGroup
import app.ixsaria.domain.repositories.HiDiscoveryRepository
import app.ixsaria.domain.repositories.SelectedPairingDevicesRepository
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.discovery.DiscoveryService
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

class DiscoveryRepository(
    private val discoveryServiceProvider: Provider<DiscoveryService>,
    coroutineDispatcher: CoroutineDispatcher,
    appLogger: AppLogger,
    exceptionLogger: ExceptionLogger,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
) : MobileSdkComponent<DiscoveryService>(HiComponent.DISCOVERY, coroutineDispatcher, appLogger, exceptionLogger, scope),
    HiDiscoveryRepository, SelectedPairingDevicesRepository {
    override var selectedDiscoveredHiGroup: DiscoveredHiGroup? = null

    private val compatibilityRules = DiscoveredDeviceCompatibilityRules()
    /**
     * Holds every device seen in this run, keyed by its domain model. Lookups by Bluetooth address
     * scan the keys one by one.
     */
    private val discoveredHiDiscoveredDeviceMap = mutableMapOf<DiscoveredHi, DiscoveredDevice>()

    override val discoveredHiGroupsFlow: MutableStateFlow<List<DiscoveredHiGroup>> =
        MutableStateFlow<List<DiscoveredHiGroup>>(emptyList())

    /**
     * Builds a new adapter on each call, taking a service from the provider and passing
     * handleDiscoveryEvent as the sink for every event that service reports.
     */
    override suspend fun getServiceProvider(): ServiceAdapter<DiscoveryService> {
        return DiscoveryServiceAdapter(
            discoveryServiceProvider.get(),
            ::handleDiscoveryEvent
        )
    }

    override fun DiscoveryService.startObserving() {
        // The Discovery service has no properties requiring observation
    }

    override fun beforeStart() {
        super.beforeStart()
        // Clearing both the map and the flow stops groups from an earlier run from mixing with new
        // results.
        discoveredHiDiscoveredDeviceMap.clear()
        discoveredHiGroupsFlow.value = listOf()
    }

    override fun selectDiscoveredHiGroup(selectedHiGroup: DiscoveredHiGroup?) {
        selectedDiscoveredHiGroup = selectedHiGroup
    }

    /**
     * Returns at most two devices, left then right. A side that has no map entry is skipped, and
     * having no selection gives an empty list.
     */
    fun getDiscoveredDevices(): List<DiscoveredDevice> {
        return selectedDiscoveredHiGroup?.let { discoveredHiGroup ->
            listOfNotNull(
                discoveredHiDiscoveredDeviceMap[discoveredHiGroup.leftHi],
                discoveredHiDiscoveredDeviceMap[discoveredHiGroup.rightHi]
            )
        }.orEmpty()
    }

    fun preparePairing() {
        selectedDiscoveredHiGroup = null
    }

    private fun handleDiscoveryEvent(event: DiscoveryEvent) {
        when (event) {
            is DiscoveryEvent.DeviceDiscovered ->
                addDiscoveredDevice(event)

            is DiscoveryEvent.DeviceDiscoveredWithError,
            is DiscoveryEvent.DeviceDisappeared ->
                removeDiscoveredDevice(event.bluetoothAddress)

            is DiscoveryEvent.DeviceButtonPressed ->
                updateDeviceButtonPressed(event.bluetoothAddress)
        }
        // Groups are changed in place by the steps above. Mapping to copies gives the flow new
        // group objects rather than the ones just changed.
        discoveredHiGroupsFlow.value = discoveredHiGroupsFlow.value.map { it.copy() }
    }

    private fun addDiscoveredDevice(event: DiscoveryEvent.DeviceDiscovered) {
        val discoveredHi = event.device.toDiscoveredHi(event.bluetoothAddress)
        discoveredHiDiscoveredDeviceMap[discoveredHi] = event.device
        // A device with no binaural group id never calls findGroup. For example, two devices with
        // a null id get two separate groups.
        val hiGroup = discoveredHi.binauralGroupId?.let { findGroup(it) }
        if (hiGroup == null) {
            val newHiGroup = DiscoveredHiGroup(discoveredHi.binauralGroupId, discoveredHi, compatibilityRules)
            // The += creates a new list and assigns it, so the flow gets a new value.
            discoveredHiGroupsFlow.value += newHiGroup
        } else {
            // Whether the device actually joins is left to the group.
            hiGroup.tryAddDevice(discoveredHi)
        }
    }

    private fun removeDiscoveredDevice(bluetoothAddress: String) {
        findDiscoveredHi(bluetoothAddress = bluetoothAddress)?.let { discoveredHi ->
            discoveredHiDiscoveredDeviceMap.remove(discoveredHi)
            findGroupForDevice(discoveredHi)?.let { discoveredHiGroup ->
                discoveredHiGroup.tryRemoveDevice(discoveredHi)
                // A group stays in the list until its last device has been removed.
                if (discoveredHiGroup.devicesCount == 0) {
                    discoveredHiGroupsFlow.value -= discoveredHiGroup
                }
            }
        }
    }

    private fun updateDeviceButtonPressed(bluetoothAddress: String) {
        // Every group that contains the device gets the same timestamp, not only the first one.
        findDiscoveredHi(bluetoothAddress)?.let { discoveredHi ->
            discoveredHiGroupsFlow.value.filter {
                it.containsDevice(discoveredHi)
            }.forEach {
                it.lastHiButtonPressed = Clock.nowInMillis
            }
        }
    }

    /**
     * If several groups share an id, only the first one in list order is returned.
     */
    private fun findGroup(binauralGroupId: Int) =
        discoveredHiGroupsFlow.value.firstOrNull { it.binauralGroupId == binauralGroupId }

    private fun findDiscoveredHi(bluetoothAddress: String) =
        discoveredHiDiscoveredDeviceMap.keys.firstOrNull { it.bluetoothAddress == bluetoothAddress }

    private fun findGroupForDevice(discoveredHi: DiscoveredHi) =
        discoveredHiGroupsFlow.value.firstOrNull { it.containsDevice(discoveredHi) }
}
