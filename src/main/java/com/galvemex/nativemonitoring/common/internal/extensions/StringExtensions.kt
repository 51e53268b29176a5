package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.requiredinterface.Private
import com.galvemex.nativemonitoring.requiredinterface.Public

/**
 * Converts the `String` instance to a `Public` data type.
 *
 * This function facilitates working with Required Interface convenience data types,
 * by ensuring a consistent and centralized approach for String conversion.
 *
 * @return A `Public` instance representing the current string.
 */
fun String.toPublic(): Public = Public(this)

/**
 * Converts the `String` instance to a `Private` data type.
 *
 * This function facilitates working with Required Interfaces convenience data types,
 * by ensuring a consistent and centralized approach for String conversion.
 *
 * @return A `Private` instance representing the current string.
 */
fun String.toPrivate(): Private = Private(this)
