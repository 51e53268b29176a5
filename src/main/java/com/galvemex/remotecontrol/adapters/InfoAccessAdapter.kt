/*
 * Passes info-item XML requests, with all three arguments unchanged, to the requiredinterface
 * InfoAccess and returns its answer as is.
 */
package com.galvemex.remotecontrol.adapters

import com.galvemex.remotecontrol.InfoAccess

internal class InfoAccessAdapter(
    private val adaptee: com.galvemex.remotecontrol.requiredinterface.InfoAccess
) : InfoAccess {
    override fun getInfoItemXml(productKey: String, productVersion: String, itemKey: String): String {
        return adaptee.getInfoItemXml(productKey, productVersion, itemKey)
    }
}
