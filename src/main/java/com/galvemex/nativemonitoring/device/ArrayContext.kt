/*
 * Offset and count pair, optionally attached to object requests, responses and messages.
 */
package com.galvemex.nativemonitoring.device

data class ArrayContext(val offset: Int, val count: Int)
