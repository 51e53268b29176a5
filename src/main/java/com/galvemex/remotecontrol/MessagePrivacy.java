package com.galvemex.remotecontrol;

/**
 * Privacy levels for log messages
 */
public enum MessagePrivacy {
    /**
     * Constants compare by identity; reordering them changes their ordinal() values.
     */
    PUBLIC,
    PRIVATE,
    SERIALNUMBER,
}
