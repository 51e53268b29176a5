/*
 * Serves info items from an SQLite-backed provider built on the application context. Any exception
 * from an item lookup becomes an error result that carries the exception's message.
 */
package com.galvemex.remotecontrol

import android.content.Context
import com.galvemex.mobilecore.InfoAccessPoint
import com.galvemex.mobilecore.StringResultOrError
import com.galvemex.sqliteinfodbprovider.SqLiteInfoDbProvider

import java.util.ArrayList

class InfoDbGlue(applicationContext: Context) : InfoAccessPoint {

    private val infoDbProvider: SqLiteInfoDbProvider = SqLiteInfoDbProvider(applicationContext)

    override fun getInfoItemString(productKey: String, productVersion: String, itemKey: String): StringResultOrError {
        return try {
            StringResultOrError(infoDbProvider.getInfoItemString(productKey, productVersion, itemKey), null)
        } catch (e: Exception) {
            // The result is null on failure, and the error may itself be null if the exception had
            // no message.
            StringResultOrError(null, e.message)
        }
    }

    override fun getProductVersions(productKey: String): ArrayList<String> {
        return infoDbProvider.getProductVersions(productKey)
    }
}
