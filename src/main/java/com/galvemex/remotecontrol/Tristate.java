package com.galvemex.remotecontrol;

/**
 * A flag that may differ between items.
 */
public enum Tristate {
    FALSE,
    TRUE,
    MIXED
    ;
}
