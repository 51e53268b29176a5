/*
 * Holds one ICE server entry: its URLs, an optional username and a non-null credentials string.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

data class IceServer(val urls: List<String>, val username: String?, val credentials: String)
