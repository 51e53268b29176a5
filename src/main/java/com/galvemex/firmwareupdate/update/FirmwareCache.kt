package com.galvemex.firmwareupdate.update

import android.content.SharedPreferences
import com.galvemex.firmwareupdate.helpers.GsonProvider
import com.galvemex.firmwareupdate.helpers.ProductIdParser
import com.galvemex.firmwareupdate.update.model.FirmwareItem

/**
 * Keeps the last downloaded firmware of each device in the shared storage, so an interrupted
 * update can be resumed without a new download. One item per serial number.
 */
class FirmwareCache(private val storage: SharedPreferences) {

    private val gson = GsonProvider.provideGson()

    /**
     * Returns the cached item of the device when it updates to the device type and version of
     * [newProductId], else null.
     */
    fun getItem(serialNumber: String, newProductId: String): FirmwareItem? =
        storage.getString(key(serialNumber), null)
            ?.let { gson.fromJson(it, FirmwareItem::class.java) }
            ?.takeIf { it.newVersion == newProductId || ProductIdParser.parseProductId(it.newVersion)?.equals(ProductIdParser.parseProductId(newProductId)) == true }

    fun add(item: FirmwareItem) {
        storage.edit().putString(key(item.serialNumber), gson.toJson(item)).apply()
    }

    fun remove(items: List<FirmwareItem>) {
        val editor = storage.edit()
        items.forEach { editor.remove(key(it.serialNumber)) }
        editor.apply()
    }

    fun hasFirmware(serialNumber: String): Boolean = storage.contains(key(serialNumber))

    private fun key(serialNumber: String) = "$serialNumber;$KEY_SUFFIX"

    private companion object {
        const val KEY_SUFFIX = "firmware_cache"
    }
}
