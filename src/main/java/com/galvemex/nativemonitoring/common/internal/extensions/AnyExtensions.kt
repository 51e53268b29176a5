package com.galvemex.nativemonitoring.common.internal.extensions

/**
 * Returns the simple class name, cut to at most 23 characters - used as a logging tag.
 */
internal val Any.TAG
    get() = this.javaClass.simpleName.take(23)

/**
 * Wraps the receiver's toString in a fixed prefix for success log lines.
 */
internal fun Any.toLogSuccess() = "onSuccess: $this"
