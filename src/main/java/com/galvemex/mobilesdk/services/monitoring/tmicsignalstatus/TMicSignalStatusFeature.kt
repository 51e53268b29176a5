package com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Feature for reading the t-mic signal status.
 */
interface TMicSignalStatusFeature :
	MonitoringSideDependentFeature {
	/**
	 * Get the current status (unknown, unavailable or available) of the t-mic
	 * @param device The device on which the t-mic should be queried
	 * @param result Callback receiving the status of the t-mic or an error
	 */
	fun read(
		device: PairedDevice,
		result: (AsyncResult<TMicSignalStatus, SMError>) -> Unit
	)
}
