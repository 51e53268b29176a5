package com.galvemex.remotecontrol;

/**
 * The selected modifier template.
 */
public enum ModifierTemplateSelection {
    NONE,
    A,
    B
    ;
}
