package com.galvemex.distancesupport.remotecontrol.common

/**
 * Throw an exception with the passed object's type name.
 *
 * @param obj Object that is not supported.
 */
fun typeNotSupported(obj: Any?): Nothing =
   throw RuntimeException("This code was not prepared for type \"${obj?.javaClass?.simpleName}\"")

/** Fails with the given message: a precondition of the caller was not met. */
fun preconditionFailure(message: String): Nothing = throw IllegalStateException(message)
