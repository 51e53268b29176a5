/*
 * Byte-array storage addressed by key. Each operation also receives a PersistentStorageError
 * object through which a failure can be reported alongside the normal return value.
 */
package com.galvemex.remotecontrol;

public interface PersistentStorage {

    byte[] readElement(String key, PersistentStorageError error);

    void writeElement(String key, byte[] data, PersistentStorageError error);

    void deleteElement(String key, PersistentStorageError error);

    boolean hasElement(String key, PersistentStorageError error);
}
