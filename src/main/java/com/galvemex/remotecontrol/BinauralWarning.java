/*
 * Carries up to three warnings at once: one for each side and one not tied to a side, all set once
 * in the constructor and read back through getters. WarningObserver receives instances of this
 * class.
 */
package com.galvemex.remotecontrol;

/**
 * A warning of one or both sides, or one that belongs to no side.
 */
public final class BinauralWarning {
    final RemoteControlWarning leftWarning;
    final RemoteControlWarning rightWarning;
    /**
     * The constructor checks none of the three, so any may be null and nothing here requires at
     * least one to be set.
     */
    final RemoteControlWarning sideIndependentWarning;

    public BinauralWarning(RemoteControlWarning leftWarning, RemoteControlWarning rightWarning, RemoteControlWarning sideIndependentWarning) {
        this.leftWarning = leftWarning;
        this.rightWarning = rightWarning;
        this.sideIndependentWarning = sideIndependentWarning;
    }

    public RemoteControlWarning getLeftWarning() {
        return leftWarning;
    }

    public RemoteControlWarning getRightWarning() {
        return rightWarning;
    }

    public RemoteControlWarning getSideIndependentWarning() {
        return sideIndependentWarning;
    }

    @Override
    public String toString() {
        return "BinauralWarning{" + "leftWarning=" + leftWarning + "," + "rightWarning=" + rightWarning + "," + "sideIndependentWarning=" + sideIndependentWarning + "}";
    }
}
