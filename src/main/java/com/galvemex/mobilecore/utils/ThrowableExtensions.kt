package com.galvemex.mobilecore.utils

import kotlin.reflect.KClass

/**
 * Walks this throwable and its chain of causes and returns the first one that is an instance of
 * any of [classes], or null.
 */
fun Throwable.findCause(classes: List<KClass<*>>): Throwable? =
    generateSequence(this) { it.cause.takeIf { cause -> cause !== it } }
        .firstOrNull { throwable -> classes.any { it.isInstance(throwable) } }
