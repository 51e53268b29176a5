/*
 * Keeps the serial numbers of the paired left and right emulated devices in a private
 * SharedPreferences file, with one string key per side. A getter returns null for a side that was
 * never set or was removed, and a setter overwrites the side's earlier value. Every write goes
 * through apply(), so it reaches memory at once and disk asynchronously.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import android.content.Context

/** Serial numbers of the emulated left and right devices that were paired. */
object PairedSharedPreferences {
    private const val NAME = "RemoteSupportEmulatorPairedDevices"
    private const val LEFT = "left"
    private const val RIGHT = "right"

    private fun preferences(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getLeftSerialNumber(context: Context): String? = preferences(context).getString(LEFT, null)

    fun getRightSerialNumber(context: Context): String? = preferences(context).getString(RIGHT, null)

    fun setLeftSerialNumber(context: Context, serialNumber: String) =
        preferences(context).edit().putString(LEFT, serialNumber).apply()

    fun setRightSerialNumber(context: Context, serialNumber: String) =
        preferences(context).edit().putString(RIGHT, serialNumber).apply()

    fun removeLeft(context: Context) = preferences(context).edit().remove(LEFT).apply()

    fun removeRight(context: Context) = preferences(context).edit().remove(RIGHT).apply()

    fun clear(context: Context) = preferences(context).edit().clear().apply()
}
