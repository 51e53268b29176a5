package com.galvemex.remotecontrol;

/**
 * Passed to PersistentStorageRepository.getStorage; neither kind is backed up.
 */
public enum PersistentStorageType {
    /**
     * Used to store app data. The data will not be backed up.
     */
    APP_DATA_NO_BACKUP,
    /**
     * Used to store data that may be deleted by the device, e.g. for caching. The data will not
     * be backed up.
     */
    CACHE_DATA_NO_BACKUP
}
