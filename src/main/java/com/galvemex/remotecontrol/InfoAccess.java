package com.galvemex.remotecontrol;

/**
 * Reads an item of the product info database as XML.
 */
public interface InfoAccess {
    String getInfoItemXml(String productKey, String productVersion, String itemKey);
}
