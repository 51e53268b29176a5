package com.galvemex.remotecontrol;

/**
 * A pair of a storage key specifying a stored file and its storage type.
 */
public final class StorageKeyPair {
    
    /**
     * Key and type are stored as given, with no null or empty check. With no equals override,
     * pairs with equal contents are still distinct map keys.
     */
    final String key;
    final StorageType type;
    
    /**
     * Constructor.
     */
    public StorageKeyPair(
            String key,
            StorageType type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public StorageType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "StorageKeyPair{"
            + "key" + "=" + key + ","
            + "type" + "=" + type
        + "}";
    }
}
