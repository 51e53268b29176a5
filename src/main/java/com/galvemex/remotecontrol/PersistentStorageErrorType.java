package com.galvemex.remotecontrol;

/**
 * Passed to PersistentStorageError.setError together with a description.
 */
public enum PersistentStorageErrorType {
    /**
     * No error occurred
     */
    NONE,
    /**
     * The given key does not exist or a corresponding value is missing
     */
    KEY_NOT_FOUND,
    /**
     * The device was not able to access a resource required to perform the operation
     */
    DEVICE_ACCESS_FAILED;
}
