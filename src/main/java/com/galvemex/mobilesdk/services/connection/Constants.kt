/*
 * Declares the module-internal Long constant ID_DEFAULT, set to zero.
 */
package com.galvemex.mobilesdk.services.connection

internal const val ID_DEFAULT = 0L
