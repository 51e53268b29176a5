/*
 * An immutable pair of a start offset and an element count, with a getter for each and a debug
 * string.
 */
package com.galvemex.remotecontrol;

/**
 * The part of an array object that a request covers.
 */
public final class ArrayContext {
    final int startOffset;
    final int count;

    public ArrayContext(int startOffset, int count) {
        this.startOffset = startOffset;
        this.count = count;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getCount() {
        return count;
    }

    /**
     * Equality stays identity-based, since equals and hashCode are not overridden; an offset of 2
     * and a count of 3 print as ArrayContext{startOffset=2,count=3}.
     */
    @Override
    public String toString() {
        return "ArrayContext{" + "startOffset=" + startOffset + "," + "count=" + count + "}";
    }
}
