/*
 * Immutable holder of one paired device per side; the constructor stores both references unchanged
 * and checks neither, so either side may be null.
 */
package com.galvemex.remotecontrol;

/**
 * The paired device of each side; a side without a device is null.
 */
public final class BinauralOptionalPairedDevice {
    final PairedDevice leftValue;
    final PairedDevice rightValue;

    public BinauralOptionalPairedDevice(PairedDevice leftValue, PairedDevice rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public PairedDevice getLeftValue() {
        return leftValue;
    }

    public PairedDevice getRightValue() {
        return rightValue;
    }

    @Override
    public String toString() {
        // String concatenation prints a missing side as the text null.
        return "BinauralOptionalPairedDevice{" + "leftValue=" + leftValue + "," + "rightValue=" + rightValue + "}";
    }
}
