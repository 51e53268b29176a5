/*
 * Answers InfoRepository lookups by passing each call unchanged to a SqLiteInfoDbProvider opened
 * on a fixed database name in the application context; any IOException from the provider reaches
 * the caller.
 */
package com.galvemex.mobilesdk.requiredinterface

import android.content.Context
import com.galvemex.sqliteinfodbprovider.SqLiteInfoDbProvider
import java.io.IOException

/**
 * Default support information repository implementation
 * @param applicationContext Context
 */
class DefaultInfoRepository(
    applicationContext: Context
) : InfoRepository {
    companion object {
        private const val INFO_DB_NAME = "MobileInfoData.sqlite3"
    }

    /**
     * Created once, when the repository is constructed.
     */
    private val infoDbProvider = SqLiteInfoDbProvider(applicationContext, INFO_DB_NAME)

    @Throws(IOException::class)
    override fun getInfoItem(productKey: String, productVersion: String, itemKey: String): String? {
        return infoDbProvider.getInfoItemString(productKey, productVersion, itemKey)
    }

    @Throws(IOException::class)
    override fun getProductVersions(productKey: String): ArrayList<String> {
        return infoDbProvider.getProductVersions(productKey)
    }
}
