/*
 * Runs the chiavenna SdkApi end to end against a StandInRadio pair: discovery and the binaural
 * check, pairing of both sides, connecting a remote control, setting the maximum volume, switching
 * to the other fitted program and disconnecting. Every SdkApi and RemoteControl call is posted to
 * one HandlerThread through onSdk, which blocks the test thread until the result is back.
 * Callbacks run on that thread and fill concurrent collections, which waitFor polls from the test
 * thread.
 */
package com.galvemex.mobilesdk.chiavenna

import android.os.Handler
import android.os.HandlerThread
import com.galvemex.mobilesdk.waitFor
import com.galvemex.standin.deviceabstraction.ShadowGalvemex
import com.galvemex.standin.deviceabstraction.ShadowSDKBridge
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The older SDK facade (chiavenna) over its device layer (the SDKBridge stand-in over the SDK's
 * Kotlin MobileCore): it discovers, pairs and connects the stand-in pair, and its remote control
 * sets the volume on both sides and switches the program.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class, ShadowSDKBridge::class, ShadowGalvemex::class])
class SdkApiTest {
    private val pair = StandInRadio.install().also { StandInAndroidKeyStore.install() }
    private val sdkThread = HandlerThread("chiavenna").apply { start() }
    private val handler = Handler(sdkThread.looper)
    /**
     * Built on the SDK thread inside a property initializer, so sdkThread and handler above must
     * already be initialized.
     */
    private val api: SdkApi = onSdk { Galvemex.getSdkApi(RuntimeEnvironment.getApplication(), handler) }

    @After
    fun tearDown() {
        // Only the thread is quit here; the remote control is disconnected and disposed inside the
        // test itself.
        sdkThread.quitSafely()
    }

    @Test
    fun discoversPairsConnectsAndRemoteControlsTheStandInPair() {
        // Concurrent because callbacks write on the SDK thread while waitFor reads on the test
        // thread; keying by side makes a repeated report replace an entry instead of adding one.
        val found = ConcurrentHashMap<HDSide, SdkApi.DiscoveryResult>()
        onSdk {
            api.startDiscovery(object : SdkApi.DiscoveryCallback {
                override fun onDeviceDiscovered(result: SdkApi.DiscoveryResult) { found[result.side] = result }
                override fun onDeviceButtonPressed(result: SdkApi.DiscoveryResult) {}
                override fun onDeviceDisappeared(result: SdkApi.DiscoveryResult) {}
            })
        }
        waitFor("both hearing aids discovered") { found.size == 2 }
        assertTrue(onSdk { api.isBinauralSystem(found[HDSide.Left], found[HDSide.Right]) })
        onSdk { api.stopDiscovery() }

        val paired = ConcurrentHashMap<HDSide, SdkApi.PairedDeviceInfo>()
        onSdk {
            found.values.forEach { result ->
                api.startPairing(result, object : SdkApi.PairingCallback {
                    override fun onPairingSuccess(deviceInfo: SdkApi.PairedDeviceInfo) { paired[deviceInfo.side] = deviceInfo }
                    override fun onPairingFailed() {}
                    override fun onPairingAborted() {}
                })
            }
        }
        waitFor("both hearing aids paired") { paired.size == 2 }
        // Serial numbers are compared as sets, so the order in which SdkApi lists paired devices
        // does not matter.
        assertEquals(pair.map { it.serialNumber }.toSet(), onSdk { api.pairedDevices.map { it.serialNumber }.toSet() })

        val connected: MutableSet<HDSide> = ConcurrentHashMap.newKeySet()
        val remoteControl = onSdk {
            api.createRemoteControl(object : RemoteControl.Listener {
                // A failed connect leaves the side out, so the wait below passes only when both
                // connects succeed.
                override fun onConnectCompleted(side: HDSide, failed: Boolean) { if (!failed) connected += side }
                override fun onHearingSystemStateChanged() {}
                override fun onConnectionClosed(side: HDSide, lost: Boolean) { connected -= side }
            }, paired[HDSide.Left], paired[HDSide.Right]).also { rc -> HDSide.values().forEach { rc.connect(it) } }
        }
        waitFor("both hearing aids connected") { connected.size == 2 }

        val volume = onSdk { remoteControl.volumeMax }
        onSdk { remoteControl.setVolumeOnBothSides(volume) }
        // The condition itself goes through onSdk, so each poll reads the volume on the SDK
        // thread.
        waitFor("volume $volume on both sides") { onSdk { HDSide.values().all { remoteControl.getVolume(it) == volume } } }

        val programs = onSdk { remoteControl.fittedPrograms }
        assertEquals(2, programs.size)
        // Takes the first program whose index differs from the active one; with exactly two
        // programs that is the only other one.
        val other = programs.first { it.index != onSdk { remoteControl.activeProgram.index } }
        onSdk { remoteControl.activateProgram(other) }
        waitFor("program ${other.index} active") { onSdk { remoteControl.activeProgram.index } == other.index }

        onSdk { HDSide.values().forEach { remoteControl.disconnect(it) } }
        // onConnectionClosed removes each side, so an empty set means a close was reported for
        // both.
        waitFor("both hearing aids disconnected") { connected.isEmpty() }
        onSdk { remoteControl.dispose() }
    }

    /** Runs [block] on the SDK's thread, where chiavenna takes its calls. */
    private fun <T> onSdk(block: () -> T): T = FutureTask(block).also { handler.post(it) }.get(10, TimeUnit.SECONDS)
}
