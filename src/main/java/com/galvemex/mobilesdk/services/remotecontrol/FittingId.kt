/*
 * Holds a fitting's identity as seconds, a numeric identifier and a hash string.
 */
package com.galvemex.mobilesdk.services.remotecontrol

data class FittingId(val seconds: Long, val identifier: Int, val hashId: String)
