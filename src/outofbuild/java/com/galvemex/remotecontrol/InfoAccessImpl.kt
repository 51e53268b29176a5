package com.galvemex.remotecontrol

import com.galvemex.mobilecore.InfoAccessPoint
import com.galvemex.remotecontrol.requiredinterface.InfoAccess

class InfoAccessImpl(private val infoAccessPoint: InfoAccessPoint) : InfoAccess {
    /**
     * Only the result is read; any error message in the wrapper is dropped.
     */
    override fun getInfoItemXml(productKey: String, productVersion: String, itemKey: String): String =
        infoAccessPoint.getInfoItemString(productKey, productVersion, itemKey).result
}
