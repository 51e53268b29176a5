/*
 * Drives MobileCoreManager through scanning, pairing and connecting the two hearing aids that
 * StandInRadio provides, under Robolectric with shadows for the Bluetooth device, the bridge and
 * the controller. Each step records its results in a concurrent map from listener callbacks, and
 * waitFor blocks until the expected count is reached. The serial numbers found by the scan feed
 * pair, and the handles from pairing feed connect.
 */
package com.galvemex.remotesupport.manager.mobilecore

import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener
import com.galvemex.remotesupport.common.dto.ConnectionStatus
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener
import com.galvemex.remotesupport.manager.scan.ScanManagerListener
import com.galvemex.remotesupport.common.dto.Distributor
import com.galvemex.remotesupport.common.dto.FittingType
import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.common.dto.HearingSystemType
import com.galvemex.remotesupport.common.dto.Position
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.mobilesdk.waitFor
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The second app's device manager over MobileCore's bridge API: it scans, pairs and connects the
 * stand-in pair (the bridge's native core is the stand-in over the SDK's Kotlin MobileCore).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class, ShadowMobileCoreControllerImpl::class])
class MobileCoreManagerTest {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the radio and key
     * store are installed before manager is built below.
     */
    init {
        StandInRadio.install()
        StandInAndroidKeyStore.install()
    }

    /**
     * The lambda ignores both of its arguments.
     */
    private val manager = MobileCoreManager(RuntimeEnvironment.getApplication()) { _, _ -> }

    @Test
    fun scansPairsAndConnectsTheStandInPair() {
        // Maps each serial number to its position name. Callbacks may come on another thread, so
        // the map is concurrent.
        val found = ConcurrentHashMap<String, String>()
        manager.setScanListener(object : ScanManagerListener {
            override fun didChangeState(state: GeneralStatus.GeneralState, error: RemoteSupportError?) {}
            override fun didAddDevice(serialNumber: String, binauralGroupId: Long, bluetoothName: String, type: String, version: String,
                                      position: Position, fittingType: FittingType, mainBrand: Int, privateLabel: Int,
                                      distributor: Distributor, hearingSystemType: HearingSystemType) {
                found[serialNumber] = position.name
            }
            override fun didRemoveDevice(serialNumber: String) {}
            override fun didPressButton(serialNumber: String) {}
        })
        manager.startScan(emptyMap())
        // Scanning stops once two devices are seen, and they must be one LEFT and one RIGHT.
        waitFor("both hearing aids found") { found.size == 2 }
        manager.stopScan()
        assertEquals(setOf("LEFT", "RIGHT"), found.values.toSet())

        val handles = ConcurrentHashMap<String, String>()
        // Any pairing error fails the test. Otherwise each serial number is mapped to the handle
        // string the manager returns.
        manager.setPairingListener(PairingManagerListener { serialNumber, handle, _, error ->
            assertNull(error)
            handles[serialNumber] = handle
        })
        found.keys.forEach { manager.pair(it) }
        waitFor("both hearing aids paired") { handles.size == 2 }
        // Both scanned serial numbers must appear among pairedDevices, and no others.
        assertEquals(found.keys, manager.pairedDevices.map { it.serialNumber }.toSet())

        // Keyed by the deviceHandle in each status, so later statuses overwrite earlier ones and
        // only the latest state per device remains.
        val states = ConcurrentHashMap<Int, ConnectionStatus.State>()
        manager.addListener(object : ConnectionManagerListener {
            override fun didChangeConnectionStatus(connectionStatus: ConnectionStatus) {
                states[connectionStatus.deviceHandle] = connectionStatus.state
            }
            override fun didReceiveConnectionData(deviceHandle: Int, data: ByteArray) {}
        })
        // The two handles are connected with the integers 1 and 2 as first argument. The wait
        // needs two distinct deviceHandle keys, both CONNECTED.
        handles.values.forEachIndexed { index, handle -> manager.connect(index + 1, handle) }
        waitFor("both hearing aids connected") { states.size == 2 && states.values.all { it == ConnectionStatus.State.CONNECTED } }
    }
}
