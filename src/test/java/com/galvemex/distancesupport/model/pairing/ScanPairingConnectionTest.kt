/*
 * Drives one MobileCoreManager through three models in sequence: Scan until two scanned devices
 * appear, Pairing until both are paired, and Connection until both report CONNECTED. The models
 * share the manager, and Connection also receives the Pairing, so each stage works on what the one
 * before it produced. Each stage binds an observer and collects its callbacks into a local map or
 * list. It then polls with waitFor, which alternates idling the main looper with short sleeps
 * under a 60-second limit.
 */
package com.galvemex.distancesupport.model.pairing

import android.os.Looper
import com.galvemex.distancesupport.common.dto.GeneralStatus
import com.galvemex.distancesupport.common.error.IxsaRiaError
import com.galvemex.distancesupport.manager.ds.configuration.ConfigurationManagerDS
import com.galvemex.distancesupport.manager.mobilecore.MobileCoreManager
import com.galvemex.distancesupport.model.configuration.Configuration
import com.galvemex.distancesupport.model.connection.Connection
import com.galvemex.distancesupport.model.connection.ConnectionObserver
import com.galvemex.distancesupport.model.device.Device
import com.galvemex.distancesupport.model.scan.HearingAidInfoDataModel
import com.galvemex.distancesupport.model.scan.Scan
import com.galvemex.distancesupport.model.scan.ScanObserver
import com.galvemex.distancesupport.model.scan.ScannedDevice
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import com.galvemex.standin.mobilecore.ShadowMCBridge
import com.galvemex.standin.mobilecore.ShadowMobileCoreControllerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The distance-support models over the second app's own mobilecore manager, as its model factory
 * joins them: the scan lists the stand-in pair, the pairing pairs it and the connection connects it.
 * Own JVM (sdk-sessions): the stand-in pair's connections are held by the process's MobileCore.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class, ShadowMCBridge::class, ShadowMobileCoreControllerImpl::class])
class ScanPairingConnectionTest {
    /**
     * Kotlin runs init blocks and property initializers in textual order, so this runs before
     * context and manager are created. The radio and the key store are therefore installed before
     * MobileCoreManager exists.
     */
    init {
        StandInRadio.install()
        StandInAndroidKeyStore.install()
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The callback given to the manager ignores both of its arguments.
     */
    private val manager = MobileCoreManager(context) { _, _ -> }

    @Test
    fun scansPairsAndConnectsTheStandInPair() {
        // Scan also receives hearing-aid info and a configuration; only its found devices are used
        // here.
        val scan = Scan(manager, HearingAidInfoDataModel(context), Configuration(ConfigurationManagerDS(context)))
        val pairing = Pairing(manager)
        val connection = Connection(manager, pairing)
        // Keyed by serial number, so a device reported twice counts once and found.size == 2 means
        // two distinct devices.
        val found = mutableMapOf<String, ScannedDevice>()
        val scanObserver = object : ScanObserver {
            override fun initializeScan(state: GeneralStatus.GeneralState, scannedDevices: List<ScannedDevice>?) = true
            override fun onDidChangeScan(state: GeneralStatus.GeneralState, error: IxsaRiaError?) {}
            override fun onDidAdd(scannedDevice: ScannedDevice) { found[scannedDevice.serialNumber] = scannedDevice }
            override fun onDidRemove(scannedDevice: ScannedDevice) {}
            override fun onDidPressButton(scannedDevice: ScannedDevice) {}
        }
        scan.bindObserver(scanObserver)
        waitFor("both hearing aids found") { found.size == 2 }
        // Unbound once both devices are found, so that later scan events no longer change found.
        scan.unbindObserver(scanObserver)
        // One device must be the left one and the other the right one.
        assertEquals(setOf(Device.Position.LEFT, Device.Position.RIGHT), found.values.map { it.position }.toSet())
        // Both devices must be reported as SUPPORTED.
        assertEquals(listOf(Device.Compatibility.SUPPORTED, Device.Compatibility.SUPPORTED), found.values.map { it.isCompatible() })

        val paired = mutableListOf<Device>()
        pairing.bindObserver(object : PairingObserver {
            override fun initializePairing(devices: List<Device>) = true
            override fun didAddPairedDevice(device: Device, rendezvousId: String?) { paired += device }
            override fun didRemovePairedDevice(device: Device) {}
            // error throws with the error's text, so a pairing failure ends the test immediately
            // and does not just wait out the timeout.
            override fun didFailPairScannedDevice(scannedDevice: ScannedDevice, error: IxsaRiaError?) = error(error.toString())
        })
        // Both pair requests are issued before waiting, so the two devices may pair concurrently.
        found.values.forEach { pairing.pair(it) }
        waitFor("both hearing aids paired") { paired.size == 2 }
        // The manager's paired list must hold exactly the serial numbers the scan found.
        assertEquals(found.keys, manager.pairedDevices.map { it.serialNumber }.toSet())

        val states = mutableMapOf<String, Device.State>()
        connection.bindObserver(object : ConnectionObserver {
            override fun initializeDevices(devices: List<Device>) = true
            override fun didAddDevice(device: Device) {}
            // Keeps only the latest state for each serial number, so the wait checks each device's
            // current state and not any earlier one.
            override fun didChangeDevice(device: Device, error: String?) { states[device.serialNumber] = device.state }
            override fun didRemoveDevice(device: Device) {}
        })
        connection.connectAll(false)
        // Both conditions are needed: two entries, and each of them CONNECTED.
        waitFor("both hearing aids connected") { states.size == 2 && states.values.all { it == Device.State.CONNECTED } }
    }

    /** Lets the main looper (the models' handler, broadcasts) and the manager's threads run until [done] or 60 s. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            // check throws IllegalStateException with this message once the 60 seconds are up.
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the manager's own threads time to post work before the next
            // idle.
            Thread.sleep(20)
        }
    }
}
