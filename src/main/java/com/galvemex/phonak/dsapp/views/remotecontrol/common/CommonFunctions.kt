package com.galvemex.phonak.dsapp.views.remotecontrol.common

fun typeNotSupported(obj: Any?): Nothing {
    // The Nothing return lets callers use this as a when branch. A null obj reports the type
    // "null".
    throw RuntimeException("This code was not prepared for type \"${obj?.javaClass?.simpleName + '"'}")
}
