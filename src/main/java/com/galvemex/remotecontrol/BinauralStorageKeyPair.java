/*
 * Names the two storage keys, one per side, under which a value of one StorageType is kept;
 * StorageKeys builds the instances, and the fields never change after the constructor sets them.
 */
package com.galvemex.remotecontrol;

/**
 * A stored value kept once per side.
 */
public final class BinauralStorageKeyPair {
    final String leftKey;
    final String rightKey;
    /**
     * One type covers both keys, so left and right values are always stored the same way.
     */
    final StorageType type;

    public BinauralStorageKeyPair(String leftKey, String rightKey, StorageType type) {
        this.leftKey = leftKey;
        this.rightKey = rightKey;
        this.type = type;
    }

    public String getLeftKey() {
        return leftKey;
    }

    public String getRightKey() {
        return rightKey;
    }

    public StorageType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "BinauralStorageKeyPair{" + "leftKey=" + leftKey + "," + "rightKey=" + rightKey + "," + "type=" + type + "}";
    }
}
