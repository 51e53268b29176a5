/*
 * Wraps strings in Public or Private markers, the form the privacy logger takes its messages in.
 */
package com.galvemex.logandevicesupport.utilities

import com.galvemex.logandevicesupport.requiredInterface.Private
import com.galvemex.logandevicesupport.requiredInterface.Public

internal fun String.toPublic(): Public {
	return Public(this)
}

internal fun String.toPrivate(): Private {
	return Private(this)
}

/**
 * Function forms of [String.toPublic] and [String.toPrivate] that callers use.
 */
@JvmName("publicOf")
internal fun toPublic(message: String): Public = message.toPublic()

/**
 * The JVM names keep these functions apart from the extensions, which would otherwise share the
 * static toPublic(String) and toPrivate(String) signatures.
 */
@JvmName("privateOf")
internal fun toPrivate(message: String): Private = message.toPrivate()
