package com.galvemex.mobilesdk.common.internal

/**
 * Log tag of the given object, as its TAG property gives it.
 */
@JvmName("getTagOf")
internal fun getTAG(any: Any): String = any.TAG

/**
 * Log tag of this object, as its TAG property gives it.
 */
internal fun Any.getTAG(): String = TAG
