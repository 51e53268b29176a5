package com.galvemex.phonak.dsapp.views.remotecontrol.manager

import com.galvemex.mobilecore.InfoAccessPoint
import com.galvemex.remotecontrol.requiredinterface.InfoAccess

/**
 * Class to receive technology specific strings directly from the framework.
 */
internal class InfoAccessImpl(val infoAccessPoint: InfoAccessPoint): InfoAccess {
    override fun getInfoItemXml(productKey: String, productVersion: String, itemKey: String): String {
        // Hands back only the result field of the lookup. No other part of the returned object
        // reaches Remote Control.
        return infoAccessPoint.getInfoItemString(productKey, productVersion, itemKey).result
    }
}
