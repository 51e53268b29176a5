package com.galvemex.nativemonitoring;

/**
 * Minimal R class which defines only a private constructor.
 */
public final class R {

    private R(){}
}
