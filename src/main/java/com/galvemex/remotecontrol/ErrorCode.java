package com.galvemex.remotecontrol;

/**
 * The result of reading an embedded file.
 */
public enum ErrorCode {
    NONE,
    FILE_NOT_FOUND,
    FILE_READ_FAILED
    ;
}
