package com.galvemex.sqliteinfodbprovider

import android.content.Context
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.zip.GZIPInputStream

/**
 * Info items can also ship as plain files in the assets, one folder per product version:
 * `infodata/<productKey>/<productVersion>/<itemKey>.xml`. They take precedence over the database.
 */
internal const val INFO_ITEM_ASSETS_FOLDER = "infodata"

/**
 * Null when the key or the version is empty, since then no folder can belong to the product.
 */
internal fun buildFolderName(productKey: String, productVersion: String): String? =
    if (productKey.isEmpty() || productVersion.isEmpty()) null
    else "$INFO_ITEM_ASSETS_FOLDER/$productKey/$productVersion"

/**
 * The name of the item's file in the folder, or null when the folder has none.
 */
internal fun getFileNameIfExists(itemKey: String, context: Context, folderName: String): String? {
    val fileName = "$itemKey.xml"
    return context.assets.list(folderName)?.firstOrNull { it == fileName }
}

@Throws(IOException::class)
internal fun readXmlFileFromAssets(fileName: String, context: Context, folderName: String): String =
    context.assets.open("$folderName/$fileName").use { it.readBytes().toString(Charsets.UTF_8) }

/**
 * The product versions that have an asset folder.
 */
@Throws(IOException::class)
internal fun getVersionsForHiType(productKey: String, context: Context): List<String> =
    context.assets.list("$INFO_ITEM_ASSETS_FOLDER/$productKey")?.toList() ?: emptyList()

/**
 * Null when the blob is not gzip data.
 */
internal fun ByteArray.decompressUtf8Text(): String? = try {
    GZIPInputStream(ByteArrayInputStream(this)).use { it.readBytes().toString(Charsets.UTF_8) }
} catch (e: IOException) {
    null
}
