package com.galvemex.remotecontrol

import com.galvemex.mobilecore.InfoAccessPoint
import com.galvemex.remotecontrol.requiredinterface.InfoAccess

class InfoAccessImpl(private val infoAccessPoint: InfoAccessPoint) : InfoAccess {
    /**
     * A lookup that failed carries no result: its error message is thrown instead.
     */
    override fun getInfoItemXml(productKey: String, productVersion: String, itemKey: String): String =
        infoAccessPoint.getInfoItemString(productKey, productVersion, itemKey).let { it.result ?: throw IllegalStateException(it.error) }
}
