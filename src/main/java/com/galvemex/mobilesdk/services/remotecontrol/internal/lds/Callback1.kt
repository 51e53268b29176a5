package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

/**
 * A callback that takes one value.
 */
internal typealias Callback1<T> = (T) -> Unit
