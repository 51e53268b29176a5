/*
 * Returns the PersistentStorage for a given storage type and name.
 */
package com.galvemex.remotecontrol;

public interface PersistentStorageRepository {

    PersistentStorage getStorage(PersistentStorageType type, String name);
}
