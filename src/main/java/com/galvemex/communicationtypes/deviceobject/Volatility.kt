/*
 * Lists four volatility states, UNDEFINED and NOT_TRACKED among them, for device objects.
 */
package com.galvemex.communicationtypes.deviceobject

enum class Volatility {
    UNDEFINED,
    PERSISTENT,
    VOLATILE,
    NOT_TRACKED
}
