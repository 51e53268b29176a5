package com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus

/**
 * Indicates whether a t-mic signal is available or not.
 */
enum class TMicSignalStatus {
	/**
	 * The status is not known
	 */
	UNKNOWN,

	/**
	 * The t-mic is not available
	 */
	UNAVAILABLE,

	/**
	 * The t-mic is available
	 */
	AVAILABLE
}
