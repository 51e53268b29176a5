/*
 * Three constants naming a side: left, right, or both.
 */
package com.galvemex.phonak.dsapp.views.discovery;

public enum DeviceFittingSide {

    LEFT,
    RIGHT,
    BOTH

}
