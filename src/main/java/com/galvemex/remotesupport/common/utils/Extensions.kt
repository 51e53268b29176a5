/*
 * Wraps strings, numbers, lists and maps in the logging Public, Private and SerialNumber types,
 * turning a null input into the text null so that nothing passed in is dropped.
 */
package com.galvemex.remotesupport.common.utils

import com.galvemex.remotesupport.common.logging.Private
import com.galvemex.remotesupport.common.logging.Public
import com.galvemex.remotesupport.common.logging.SerialNumber

const val NULL_PLACEHOLDER = "null"

fun String.toPublic(): Public = Public(this)

fun String?.toPrivate(): Private = Private(this ?: NULL_PLACEHOLDER)

fun Int?.toPrivate(): Private = Private(this?.toString() ?: NULL_PLACEHOLDER)

fun List<String>?.toPrivate(): Private = Private(this?.toString() ?: NULL_PLACEHOLDER)

fun Map<String, Any?>?.toPrivate(): Private = Private(this?.toString() ?: NULL_PLACEHOLDER)

/** The same as the extensions above, for callers that pass the value as an argument. */
@JvmName("publicOf")
fun toPublic(message: String): Public = message.toPublic()

/**
 * Without these JVM names, the functions would compile to the same static signatures as the
 * extensions of the same name and clash.
 */
@JvmName("privateOf")
fun toPrivate(message: String?): Private = message.toPrivate()

@JvmName("privateOfList")
fun toPrivate(message: List<String>?): Private = message.toPrivate()

fun String?.toSerialNumber(): SerialNumber = SerialNumber(this ?: NULL_PLACEHOLDER)

/**
 * Shows null as null and any other value as ***, hiding its content.
 */
fun Any?.getPlaceholder() = if (this == null) NULL_PLACEHOLDER else "***"
