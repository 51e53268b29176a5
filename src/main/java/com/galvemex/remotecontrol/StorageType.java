package com.galvemex.remotecontrol;

/**
 * How a stored value is kept.
 */
public enum StorageType {
    BOOLEAN,
    INT,
    STRING,
    BINARY,
    LARGE_BINARY
    ;
}
