/*
 * One shared exception instance signalling that a send returned no response.
 */
package com.galvemex.mobilecore.device.hp

data object HpAccessNoResponseError : Exception("No response was returned when trying to send.")
