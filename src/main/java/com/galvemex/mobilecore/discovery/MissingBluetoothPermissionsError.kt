/*
 * Discovery error listing missing permissions, with the comma-separated message rebuilt on every
 * read.
 */
package com.galvemex.mobilecore.discovery

class MissingBluetoothPermissionsError(private val missingPermissions: List<String>) : DiscoveryError() {
    override val message: String
        get() = "Required permissions are missing [${missingPermissions.joinToString(", ")}]"
}
