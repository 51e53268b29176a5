package com.galvemex.firmwareupdate.firmwareproviders.local

import android.content.res.AssetManager
import java.io.IOException

/** Reads firmware images shipped in the app's assets. */
internal class EmbeddedImageContentProvider(private val assetManager: AssetManager) {

    /** Names of the entries of an asset folder; empty when the folder does not exist. */
    fun getDirectoryContents(path: String): Sequence<String> =
        (assetManager.list(path) ?: emptyArray()).asSequence()

    /** Text of an asset file, or null when there is none. */
    fun getFileContents(path: String): String? = try {
        assetManager.open(path).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }
}
