package com.galvemex.sqliteinfodbprovider

import android.content.Context
import java.io.IOException

class SqLiteInfoDbProvider(private val context: Context, private val dbName : String = "MobileInfoData.sqlite3")  {

    /**
     * Synchronized lazy, so the out-of-date check and copy run once, on first use, even with
     * concurrent callers.
     */
    private val dbHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DataBaseHelper(context, dbName).apply {
            // Make sure DB is up to date
            copyDatabaseIfNotUpToDate()
        }
    }

    /**
     * Provides the infoItem for the given product and version
     */
    @Throws(Error::class, IOException::class)
    fun getInfoItemString(productKey: String, productVersion: String, itemKey: String): String {

        // If an asset folder exists for the product, we take the item from there
        val folderName = buildFolderName(productKey, productVersion)
        // An asset-folder item wins over the database and skips the version check below.
        if (folderName != null) {
            val fileName = getFileNameIfExists(itemKey, context, folderName)
            if (fileName != null) {
                return readXmlFileFromAssets(fileName, context, folderName)
            }
        }

        // A non-empty version must be one of the known product versions
        if (productVersion.isNotEmpty()) {
            val productVersions = getProductVersions(productKey)

            // An empty version is never checked against the known versions.
            if (!productVersions.contains(productVersion)) {
                throw Error("Product not supported $productKey;$productVersion")
            }
        }

        // Try to get item from database
        val compressedDataBlob = dbHelper.getInfoItemDataBlob(productKey, productVersion, itemKey)
        if (compressedDataBlob != null) {
            val text = compressedDataBlob.decompressUtf8Text()
            if (text != null) {
                return text
            }
        }

        // Empty string when the database has no blob or it doesn't decompress to text.
        return ""
    }


    @Throws(IOException::class)
    fun getProductVersions(productKey: String) : ArrayList<String> {
        // Hi-type versions are appended after the database versions, and duplicates are kept.
        val ret = dbHelper.getProductVersions(productKey)

        // extract versions from hiTypes
        ret.addAll(getVersionsForHiType(productKey, context))
        return ret
    }


}
