package com.galvemex.distancesupport.remotecontrol.common

/**
 * Throw an exception with the passed object's type name.
 *
 * @param obj Object that is not supported.
 */
fun typeNotSupported(obj: Any?): Nothing =
   throw RuntimeException("This code was not prepared for type \"${obj?.javaClass?.simpleName}\"")
