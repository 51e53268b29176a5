/*
 * Runs its removal action at most once across unregister calls, and always reports success to any
 * result callback. If the token is collected while still registered, finalize logs an error and
 * unregisters.
 */
package com.galvemex.logandevicesupport.utilities

import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity

class ObserverToken(private val removalClosure: () -> Unit) {
	private var unregistered = false

	fun unregister(result: ((Result<Unit>) -> Unit)? = null) {
		if (!unregistered) {
			removalClosure()
		}
		unregistered = true
		result?.let {
			it(Result.success(Unit))
		}
	}

	protected fun finalize() {
		if (!unregistered) {
			getDeviceIoInstance().privacyLogger.logMessage(
				MessageSeverity.ERROR,
				"",
				"ObserverToken is being garbage collected, but is not unregistered. Unregister now.".toPublic()
			)
			unregister()
		}
	}
}
