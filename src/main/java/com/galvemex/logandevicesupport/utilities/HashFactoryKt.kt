/*
 * Returns the SHA-256 digest of the bytes as standard padded Base64 text.
 */
package com.galvemex.logandevicesupport.utilities

import java.security.MessageDigest
import java.util.Base64

fun platformHash256(data: ByteArray): String {
	val digest = MessageDigest.getInstance("SHA-256").digest(data)
	return Base64.getEncoder().encodeToString(digest)
}
