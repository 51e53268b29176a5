package com.galvemex.phonak.dsapp.views.remotecontrol.common

import android.content.res.TypedArray

fun typeNotSupported(obj: Any?): Nothing {
    // The Nothing return lets callers use this as a when branch. A null obj reports the type
    // "null".
    throw RuntimeException("This code was not prepared for type \"${obj?.javaClass?.simpleName + '"'}")
}

/**
 * Runs block on the styled attributes and recycles them afterwards.
 */
inline fun <R> TypedArray.use(block: (TypedArray) -> R): R =
    try {
        block(this)
    } finally {
        recycle()
    }
