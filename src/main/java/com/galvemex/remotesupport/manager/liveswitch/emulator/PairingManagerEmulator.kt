/*
 * Emulates pairing against a fixed device list, with no hardware. pair stores a serial as the left
 * or right device and then tells the listener, while getPairedDevices rebuilds PairedDevice
 * objects from the stored serials. remove and removeAllPairedDevices clear stored serials. Pairing
 * and removal are posted to the handler shared with DeviceEmulator, so they take effect after the
 * call returns and in post order, while getPairedDevices reads the stored state at once.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import android.content.Context
import com.galvemex.remotesupport.common.dto.PairedDevice
import com.galvemex.remotesupport.manager.pairing.PairingManager
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener

class PairingManagerEmulator(private val context: Context) : PairingManager {

    private var listener: PairingManagerListener? = null
    private val handler = DeviceEmulator.handler
    private val deviceEmulator = DeviceEmulator

    override fun setPairingListener(listener: PairingManagerListener?) {
        this.listener = listener
    }

    /**
     * Side is chosen only by prefix: "L-SerNbr1" starts with "L" and is saved as left. Any other
     * non-null serial, even one not in the scanned list, is saved as right. A null serial saves
     * nothing but is still passed to the listener.
     */
    override fun pair(serialNumber: String?) {
        handler.postDelayed({
            if (serialNumber != null) {
                when {
                    serialNumber.startsWith(ScannedDevicesEmulator.Side.LEFT.prefix) -> {
                        deviceEmulator.saveLeft(context, serialNumber)
                    }
                    else -> {
                        deviceEmulator.saveRight(context, serialNumber)
                    }
                }
            }

            // The device is stored before the listener is told, so a getPairedDevices call made
            // inside the callback includes it.
            listener?.didFinishPairing(
                serialNumber,
                "xx${serialNumber}xx",
                serialNumber?.let { ScannedDevicesEmulator.findRendezvousId(it) },
                null,
            )
        }, 1500)
    }

    override fun stopPair() {

    }

    /**
     * Left is listed before right. findPairedDevice uses first, so a stored serial missing from
     * the scanned list throws NoSuchElementException here.
     */
    override fun getPairedDevices(): List<PairedDevice> {
        val devices = ArrayList<PairedDevice>()
        val left = deviceEmulator.getLeft()
        val right = deviceEmulator.getRight()

        left?.let {
            val device = ScannedDevicesEmulator.findPairedDevice(it)
            devices.add(device)
        }
        right?.let {
            val device = ScannedDevicesEmulator.findPairedDevice(it)
            devices.add(device)
        }

        return devices
    }

    /**
     * A serial matching neither stored side is ignored. Because removal is posted, a
     * getPairedDevices call made right after this may still include the device.
     */
    override fun remove(serialNumber: String?) {
        handler.post {
            if (serialNumber != null) {
                when {
                    serialNumber == deviceEmulator.getLeft() -> {
                        deviceEmulator.removeLeft(context)
                    }
                    serialNumber == deviceEmulator.getRight() -> {
                        deviceEmulator.removeRight(context)
                    }
                }
            }
        }
    }

    override fun removeAllPairedDevices() {
        handler.post {
            deviceEmulator.removeAll(context)
        }
    }

}
