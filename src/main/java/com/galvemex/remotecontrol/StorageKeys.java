/*
 * Constant holder whose private constructor blocks instantiation. Single-key entries use
 * StorageKeyPair, and per-side entries use BinauralStorageKeyPair with a Left and a Right key.
 */
package com.galvemex.remotecontrol;

/**
 * The keys under which the remote control keeps its data.
 */
public final class StorageKeys {
    public static final StorageKeyPair UAB_CACHE = new StorageKeyPair("UabCache", StorageType.BINARY);

    public static final StorageKeyPair TOGGLE_LIMIT_CACHE = new StorageKeyPair("ToggleLimitCache", StorageType.INT);

    /**
     * Each side keeps its own state id, typed as a string.
     */
    public static final BinauralStorageKeyPair LAST_KNOWN_HD_STATE_ID = new BinauralStorageKeyPair(
            "LastKnownHdStateIdLeft", "LastKnownHdStateIdRight", StorageType.STRING);

    public static final BinauralStorageKeyPair HAS_UNSAVED_ADJUSTMENT_CHANGES = new BinauralStorageKeyPair(
            "HasUnsavedAdjustmentChangesLeft", "HasUnsavedAdjustmentChangesRight", StorageType.BOOLEAN);

    /**
     * Both domain state entries are typed LARGE_BINARY, unlike UAB_CACHE, which is BINARY.
     */
    public static final StorageKeyPair LATEST_DOMAIN_STATE_ID = new StorageKeyPair("LatestDomainStateId", StorageType.LARGE_BINARY);

    public static final StorageKeyPair LATEST_DOMAIN_STATE = new StorageKeyPair("LatestDomainState", StorageType.LARGE_BINARY);

    private StorageKeys() {
    }
}
