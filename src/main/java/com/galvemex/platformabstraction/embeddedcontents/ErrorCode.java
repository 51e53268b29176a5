/*
 * The result of reading an embedded file: success, not found, or read failure.
 */
package com.galvemex.platformabstraction.embeddedcontents;

public enum ErrorCode
{
    NONE,
    FILE_NOT_FOUND,
    FILE_READ_FAILED
}//enum ErrorCode
