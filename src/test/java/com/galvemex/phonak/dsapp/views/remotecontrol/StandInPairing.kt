/*
 * Pairs two scanned hearing aids through Factory's scan and pairing models, blocking until each
 * stage reports two devices. Each observer is bound only for its own stage and unbound after its
 * wait, so later events reach neither observer.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol

import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.model.device.Device
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.pairing.PairingObserver
import com.galvemex.remotesupport.model.scan.ScanObserver
import com.galvemex.remotesupport.model.scan.ScannedDevice
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import java.util.concurrent.CopyOnWriteArrayList

/** Scans and pairs the stand-in pair through the app's own scan and pairing models. */
fun pairStandInPair() {
    // The key store is installed before any scan or pairing call.
    StandInAndroidKeyStore.install()
    // Copy-on-write lists let observer callbacks add entries while waitFor polls the size.
    val scanned = CopyOnWriteArrayList<ScannedDevice>()
    val scan = object : ScanObserver {
        // Devices already known when the observer binds are added too, so they count toward the
        // two.
        override fun initializeScan(state: GeneralStatus.GeneralState, scannedDevices: MutableList<ScannedDevice>?): Boolean { scannedDevices?.let { scanned += it }; return true }
        override fun onDidChangeScan(state: GeneralStatus.GeneralState, error: RemoteSupportError?) {}
        override fun onDidAdd(scannedDevice: ScannedDevice) { scanned += scannedDevice }
        override fun onDidRemove(scannedDevice: ScannedDevice) {}
        override fun onDidPressButton(scannedDevice: ScannedDevice) {}
    }
    Factory.scan!!.bindObserver(scan)
    waitFor("both hearing aids found") { scanned.size == 2 }
    Factory.scan!!.unbindObserver(scan)
    val paired = CopyOnWriteArrayList<Device>()
    val pairing = object : PairingObserver {
        override fun initializePairing(devices: MutableList<Device>?) = true
        override fun didAddPairedDevice(device: Device, rendezvousId: String?) { paired += device }
        override fun didRemovePairedDevice(device: Device?) {}
        // error() throws IllegalStateException from inside the callback.
        override fun didFailPairScannedDevice(scannedDevice: ScannedDevice?, error: RemoteSupportError?) = error("pairing failed: $error")
    }
    Factory.pairing!!.bindObserver(pairing)
    // Every scanned device is paired, and each success arrives through didAddPairedDevice.
    scanned.forEach { Factory.pairing!!.pair(it) }
    waitFor("both hearing aids paired") { paired.size == 2 }
    Factory.pairing!!.unbindObserver(pairing)
}

/** Lets the main looper and the app's threads run until [done] or 60 s. */
fun waitFor(what: String, done: () -> Boolean) = com.galvemex.mobilesdk.waitFor(what, done = done)
