/*
 * Keeps the left and right serial numbers in an in-memory map that is mirrored to
 * PairedSharedPreferences. It derives rendezvous ids and Bluetooth names from those serials
 * through ScannedDevicesEmulator. Call start first to load the saved values. Each save or remove
 * changes the map and storage together. The object also owns the main-looper Handler that the
 * emulator managers post their callbacks on.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import android.content.Context
import android.os.Handler
import android.os.Looper

object DeviceEmulator {

  private const val LEFT = "LEFT"
  private const val RIGHT = "RIGHT"

  private val sharedPreferences = PairedSharedPreferences

  /**
   * The map is keyed by LEFT and RIGHT, and a missing key means that side has no serial.
   */
  private val state = HashMap<String, String>()
  val handler: Handler = Handler(Looper.getMainLooper())

  fun start(context: Context) {
    // Only non-null stored values are copied in, and start never removes keys that are already in
    // the map.
    sharedPreferences.getLeftSerialNumber(context)?.let { state[LEFT] = it }
    sharedPreferences.getRightSerialNumber(context)?.let { state[RIGHT] = it }
  }

  fun saveLeft(context: Context, serialNumber: String) {
    state[LEFT] = serialNumber
    sharedPreferences.setLeftSerialNumber(context, serialNumber)
  }

  fun saveRight(context: Context, serialNumber: String) {
    state[RIGHT] = serialNumber
    sharedPreferences.setRightSerialNumber(context, serialNumber)
  }

  fun getLeft(): String? {
    return state[LEFT]
  }

  fun getRight(): String? {
    return state[RIGHT]
  }

  fun getLeftRendezvousId(): String? {
    // Returns null when no left serial is set; otherwise it returns whatever findRendezvousId
    // gives for that serial.
    return getLeft()?.let { ScannedDevicesEmulator.findRendezvousId(it) }
  }

  fun getRightRendezvousId(): String? {
    return getRight()?.let { ScannedDevicesEmulator.findRendezvousId(it) }
  }

  fun getLeftBluetoothName(): String {
    // The elvis operator yields an empty string whenever no left serial is stored.
    return getLeft()?.let { ScannedDevicesEmulator.getBluetoothName(it) } ?: ""
  }

  fun getRightBluetoothName(): String {
    return getRight()?.let { ScannedDevicesEmulator.getBluetoothName(it) } ?: ""
  }

  fun removeLeft(context: Context) {
    state.remove(LEFT)
    sharedPreferences.removeLeft(context)
  }

  fun removeRight(context: Context) {
    state.remove(RIGHT)
    sharedPreferences.removeRight(context)
  }

  fun removeAll(context: Context) {
    state.clear()
    sharedPreferences.clear(context)
  }
}
