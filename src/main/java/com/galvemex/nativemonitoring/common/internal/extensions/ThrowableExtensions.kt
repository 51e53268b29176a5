/*
 * Builds logged failure text by prefixing the throwable's toString with onFailure.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

internal fun Throwable.toLogError() = "onFailure: $this"
