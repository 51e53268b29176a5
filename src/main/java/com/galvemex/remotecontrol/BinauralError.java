/*
 * Three RemoteControlError slots in one immutable value, so a single report can carry left, right
 * and side-independent failures together.
 */
package com.galvemex.remotecontrol;

/**
 * An error of one or both sides, or one that belongs to no side.
 */
public final class BinauralError {
    final RemoteControlError leftError;
    final RemoteControlError rightError;
    final RemoteControlError sideIndependentError;

    /**
     * Any slot may be null; each getter returns exactly what was passed here, so readers check
     * every slot before use.
     */
    public BinauralError(RemoteControlError leftError, RemoteControlError rightError, RemoteControlError sideIndependentError) {
        this.leftError = leftError;
        this.rightError = rightError;
        this.sideIndependentError = sideIndependentError;
    }

    public RemoteControlError getLeftError() {
        return leftError;
    }

    public RemoteControlError getRightError() {
        return rightError;
    }

    public RemoteControlError getSideIndependentError() {
        return sideIndependentError;
    }

    /**
     * Prints all three slots, with empty ones shown as null, for example leftError=null.
     */
    @Override
    public String toString() {
        return "BinauralError{" + "leftError=" + leftError + "," + "rightError=" + rightError + "," + "sideIndependentError=" + sideIndependentError + "}";
    }
}
