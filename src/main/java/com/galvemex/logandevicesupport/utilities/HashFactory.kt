/*
 * Hashes bytes through platformHash256; null input yields an empty string.
 */
package com.galvemex.logandevicesupport.utilities

class HashFactory {
	companion object {
		fun hash256(message: ByteArray?): String {
			return message?.let { platformHash256(it) } ?: ""
		}
	}
}
