/*
 * Sealed base for connection option sets, so `when` over them can be exhaustive.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

sealed class SdkConnectionOptions
