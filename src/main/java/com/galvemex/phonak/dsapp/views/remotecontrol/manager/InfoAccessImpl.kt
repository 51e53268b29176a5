/*
 * Answers Remote Control's info item lookups from the mobilecore InfoAccessPoint.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.manager

import com.galvemex.mobilecore.InfoAccessPoint
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.InfoDbAccess

/**
 * Class to receive technology specific strings directly from the framework.
 */
internal class InfoAccessImpl(val infoAccessPoint: InfoAccessPoint): InfoDbAccess {
    override fun getInfoItem(productKey: String, productVersion: String, itemType: String, baseProductVersion: String?, itemKey: String): String? {
        // itemType and baseProductVersion are not passed on, and the lookup's result is returned
        // as is, possibly null.
        return infoAccessPoint.getInfoItemString(productKey, productVersion, itemKey).result
    }
}
