/*
 * Wraps a single SoundType in a final field. The constructor does not check it, so unboxed may be
 * null.
 */
package com.galvemex.remotecontrol;

/**
 * Boxed @ref SoundType.
 */
public final class SoundTypeBox {
    
    final SoundType unboxed;
    
    /**
     * Constructor.
     */
    public SoundTypeBox(
            SoundType unboxed) {
        this.unboxed = unboxed;
    }

    public SoundType getUnboxed() {
        return unboxed;
    }

    /**
     * The output reads, for example, SoundTypeBox{unboxed=MUSIC}.
     */
    @Override
    public String toString() {
        return "SoundTypeBox{"
            + "unboxed" + "=" + unboxed
        + "}";
    }
}
