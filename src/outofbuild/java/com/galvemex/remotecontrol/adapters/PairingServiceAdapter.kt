/*
 * Exposes the core pairing service through the PairingService interface. It wraps each paired core
 * device in a DeviceAdapter and passes removal of all pairings straight through.
 */
package com.galvemex.remotecontrol.adapters

import com.galvemex.mobilecore.MobileCore
import com.galvemex.remotecontrol.Device
import com.galvemex.remotecontrol.PairingService

import java.util.ArrayList

class PairingServiceAdapter(private val adaptee: MobileCore) : PairingService {

  private var pairedDevicesArray: ArrayList<Device> = ArrayList()

  override fun getPairedDevices(): ArrayList<Device> {
    // Replacing the list rather than clearing it leaves a list returned by an earlier call
    // unchanged.
    if (pairedDevicesArray.isNotEmpty()) {
      pairedDevicesArray = ArrayList()
    }

    adaptee.pairingService.pairedDevices.forEach { pairedDevice ->
      pairedDevicesArray.add(DeviceAdapter(pairedDevice))
    }
    return pairedDevicesArray
  }

  override fun removeAllPairings() {
    adaptee.pairingService.removeAllPairings()
  }
}
