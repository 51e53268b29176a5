package com.galvemex.nativemonitoring.device

/** The ear a device is fitted to. */
public enum class Side {
    LEFT,
    RIGHT,
}
