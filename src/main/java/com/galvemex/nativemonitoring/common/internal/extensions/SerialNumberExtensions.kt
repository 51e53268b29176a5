/*
 * Wraps a raw string in the SerialNumber type without any validation.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.requiredinterface.SerialNumber

fun String.toSerialNumber(): SerialNumber = SerialNumber(this)
