package com.galvemex.remotecontrol.implementation.remotecontrol

import com.galvemex.remotecontrol.InfoAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.InfoDbAccess

/**
 * Reads XML info items through the app's info database; an item the database lacks reads as
 * empty.
 */
class InfoDbAccessImpl(private val infoDbAccess: InfoDbAccess) : InfoAccess {

    override fun getInfoItemXml(productKey: String, productVersion: String, itemKey: String): String =
        infoDbAccess.getInfoItem(productKey, productVersion, ITEM_TYPE_XML, null, itemKey) ?: ""

    private companion object {
        const val ITEM_TYPE_XML = "xml"
    }
}
