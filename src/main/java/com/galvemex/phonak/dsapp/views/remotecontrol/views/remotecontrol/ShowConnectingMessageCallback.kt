/*
 * Shared no-argument callback object; invoking it performs no action.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol

internal object ShowConnectingMessageCallback : () -> Unit {
	override fun invoke() {}
}
