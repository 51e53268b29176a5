package com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal

/**
 * select mic usable during digital listening check mode
 */
public enum class DigitalListeningCheckModeMicSelection(public val value: Short) {
	/**
	 * No mic active
	 */
	NONE(0),

	/**
	 * Left Mic active
	 */
	LEFT(1),

	/**
	 * Center Mic active
	 */
	CENTER(2),

	/**
	 * Right Mic active
	 */
	RIGHT(3),

	/**
	 * OVPU active
	 */
	OVPU(4),
}
