package com.galvemex.remotecontrol.requiredinterface

/**
 * Interface for retrieving information items from an external resource.
 */
interface InfoAccess
{
    /**
     * Gets an information item in xml format that is identified by the given parameters.
     * @param productKey identifies the product group that the information item addresses.
     * @param productVersion identifies the protocol version that the information item requires.
     * @param itemKey identifies the information item within the requested scope.
     * @return The information item in xml format that is identified by the given parameters, or an empty string.
     */
    fun getInfoItemXml(productKey: String, productVersion: String, itemKey: String): String
}
