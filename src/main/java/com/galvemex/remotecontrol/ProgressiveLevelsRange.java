/*
 * Holds a min, max and nominal level as signed bytes, each in -128..127, and no check enforces min
 * <= nominal <= max.
 */
package com.galvemex.remotecontrol;

public final class ProgressiveLevelsRange {
    final byte min;
    final byte max;
    final byte nominal;

    public ProgressiveLevelsRange(byte min, byte max, byte nominal) {
        this.min = min;
        this.max = max;
        this.nominal = nominal;
    }

    public byte getMin() {
        return min;
    }

    public byte getMax() {
        return max;
    }

    public byte getNominal() {
        return nominal;
    }

    @Override
    public String toString() {
        // Each byte prints as a signed decimal.
        return "ProgressiveLevelsRange{min=" + min + ",max=" + max + ",nominal=" + nominal + "}";
    }
}
