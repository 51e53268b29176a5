/*
 * Holds the minimal, maximal and nominal volume as signed bytes, each from -128 to 127, in final
 * fields that the getters return unchanged.
 */
package com.galvemex.remotecontrol;

/**
 * Structure containing volume range information.
 */
public final class VolumeRange {
    
    final byte min;
    final byte max;
    final byte nominal;
    
    /**
     * Constructor.
     */
    public VolumeRange(
            byte min,
            byte max,
            byte nominal) {
        // No ordering among min, nominal and max is checked here, so the values are stored exactly
        // as given.
        this.min = min;
        this.max = max;
        this.nominal = nominal;
    }

    /**
     * The minimal volume.
     */
    public byte getMin() {
        return min;
    }

    /**
     * The maximal volume.
     */
    public byte getMax() {
        return max;
    }

    /**
     * The nominal volume.
     */
    public byte getNominal() {
        return nominal;
    }

    @Override
    public String toString() {
        return "VolumeRange{"
            + "min" + "=" + min + ","
            + "max" + "=" + max + ","
            + "nominal" + "=" + nominal
        + "}";
    }
}
